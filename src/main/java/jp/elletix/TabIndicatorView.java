/*
 * Builds a tab indicator by inflating the activity_tab layout, putting the label into its
 * size-fitting text view and the icon into its image view, then adding the inflated tree as this
 * frame's child.
 */
package jp.elletix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TabIndicatorView extends FrameLayout {
	LayoutInflater inflater;
	final MainActivity activity;
	
	public TabIndicatorView(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// The inflater comes from the application context rather than the activity.
		inflater = (LayoutInflater)activity.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public TabIndicatorView(MainActivity activity, Context context, String labelText, int imageResId) {
		this(activity, context);
		// Inflated without a parent, so the root's layout parameters are dropped and addView
		// supplies defaults.
		View tabIndicatorView = inflater.inflate(R.layout.activity_tab, null);
		// The cast needs the textview id in activity_tab to be a FontFitTextView, or a
		// ClassCastException is thrown.
		FontFitTextView textView = (FontFitTextView)tabIndicatorView.findViewById(R.id.textview);
		ImageView imageView = (ImageView)tabIndicatorView.findViewById(R.id.imageview);
		textView.setText(labelText);
		imageView.setImageResource(imageResId);
		addView(tabIndicatorView);
	}

}
