/*
 * Shows an information screen with the app's version name, headings in a bundled condensed
 * typeface, a licence text and a button that opens an external web page. The back key closes the
 * screen with a slide-down exit animation.
 */
package jp.elletix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.b;

public class InfomationActivity extends FragmentActivity {

	/**
	 * Address opened by the button's click handler in onCreate.
	 */
	static String facebookUrl = "https://www.facebook.com/ExamplePage";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_infomation);
        ((TextView)this.findViewById(R.id.version)).setText(getVersionName(this));

        ((TextView)this.findViewById(R.id.info_infomation)).setTypeface(Typeface.createFromAsset(this.getAssets(), "helveticaneue_condensedbold.otf"));
        ((TextView)this.findViewById(R.id.info_links)).setTypeface(Typeface.createFromAsset(this.getAssets(), "helveticaneue_condensedbold.otf"));
        ((TextView)this.findViewById(R.id.info_credits)).setTypeface(Typeface.createFromAsset(this.getAssets(), "helveticaneue_condensedbold.otf"));
        ((TextView)this.findViewById(R.id.info_version)).setTypeface(Typeface.createFromAsset(this.getAssets(), "helveticaneue_condensedbold.otf"));
            // ライセンス & クレジットの表示(Google Play Service)
            TextView tv = (TextView) findViewById(R.id.info_lisnce);
            tv.setText(b.b(
                    getApplicationContext()));

            Button facebookButton = (Button) this.findViewById(R.id.facebook_button);
            // Sends an implicit ACTION_VIEW intent, so the system picks an app that can show the
            // address.
            facebookButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(facebookUrl));
					startActivity(intent);
				}
            });
            return;
    }

    /**
     * Reads the version name from this package's PackageInfo. If the lookup throws
     * NameNotFoundException, the trace is printed and the empty string is returned, so the version
     * label then shows nothing.
     */
    public static String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down: the activity finishes and returns true, so the event goes
        // no further. Every other key and action falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Must follow finish: there is no enter animation and the closing screen slides
                // out to the bottom.
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                return true;
            default:
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
