/*
 * onCreate sets up a three-page pager, and Back closes the screen with a slide-down. The pager
 * adapter receives the activity and the pager, and gets the pages in the order picture, detail,
 * map, each with null arguments.
 */
package jp.elletix.sub;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import jp.elletix.R;

/**
 * The spot detail screen: pictures, details and map as pager pages, with the phone and link
 * buttons in its own layout. The pages read the intent's extras themselves. All three pages stay
 * alive, so a swipe on the picture page can rebind the other two through this activity's views;
 * the pages' titles in the tab strip change the page from there.
 */
public class SubActivity extends FragmentActivity {
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of Back is handled; key-ups and other keys fall through to the default
		// dispatch.
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				switch (event.getKeyCode()) {
					// Back closes the screen with a slide-down animation. Returning true stops the
					// default Back handling.
					case KeyEvent.KEYCODE_BACK:
						this.finish();
						overridePendingTransition(0, R.anim.slide_out_to_bottom);
						return true;
				}
				break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		// With three pages, a limit of 2 reaches the far page even from the first or last
		// position.
		viewPager.setOffscreenPageLimit(2);
		SubPagerAdapter adapter = new SubPagerAdapter(this, this, viewPager);
		adapter.addPage(PictureDetailFragment.class, null, getString(R.string.PICTURE));
		adapter.addPage(DetailFragment.class, null, getString(R.string.DETAIL));
		adapter.addPage(MapFragment.class, null, getString(R.string.MAP));
	}
}
