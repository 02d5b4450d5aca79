/*
 * Hosts a three-tab TabHost whose tab views are empty placeholders. The real screen for each tab
 * is a fragment swapped into the realtabcontent frame whenever the selected tab changes. Each
 * switch empties the fragment back stack and the shared bitmap cache, and the cache is cleared
 * again when the activity stops. When window focus changes, a cell width and height are derived
 * from the content frame and stored in static fields, which the static getters expose.
 */
package jp.elletix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TabHost;

import jp.elletix.genre.PagerFragment;
import jp.elletix.item.GridFragment;
import jp.elletix.tab.Tab5Fragment;

public class MainActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener {

	/**
	 * Zero until the first window focus change sets them.
	 */
	static int tabContentWidth = 0;
	static int tabContentHeight = 0;

	public static int getTabContentWidth(){
	    return tabContentWidth;
	}

	public static int getTabContentHeight(){
	    return tabContentHeight;
	}

	private String currentTab;
	private TabHost tabHost;

	/**
	 * Empties the fragment back stack so a newly selected tab does not keep fragments pushed by
	 * the previous one.
	 */
	public void popAllFragments() {
		for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Get TabHost Id and set it.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		// Tab for Pictures
		TabIndicatorView pictureIndicator = new TabIndicatorView(this, this, getResources().getString(R.string.PICTURE), R.drawable.ic_menu_gallery);
		// Tab for Search
		TabIndicatorView searchIndicator = new TabIndicatorView(this, this, getResources().getString(R.string.SEARCH), R.drawable.ic_menu_search);
		// Tab for Features
		TabIndicatorView featureIndicator = new TabIndicatorView(this, this, getResources().getString(R.string.FEATURE), R.drawable.ic_menu_star);


		TabHost.TabSpec tab1Spec = tabHost.newTabSpec("tab1");
		tab1Spec.setIndicator(pictureIndicator);
		// The visible content of each tab is the fragment that onTabChanged places in
		// realtabcontent, not this blank view.
		tab1Spec.setContent(new TabContentFactoryImpl(this));
		tabHost.addTab(tab1Spec);

		TabHost.TabSpec tab2Spec = tabHost.newTabSpec("tab2");
		tab2Spec.setIndicator(searchIndicator);
		tab2Spec.setContent(new TabContentFactoryImpl(this));
		tabHost.addTab(tab2Spec);

		TabHost.TabSpec tab4Spec = tabHost.newTabSpec("tab4");
		tab4Spec.setIndicator(featureIndicator);
		tab4Spec.setContent(new TabContentFactoryImpl(this));
		tabHost.addTab(tab4Spec);

		// Set TabChangeListener called when tab changed
		tabHost.setOnTabChangedListener(this);
		// The listener is set only after the tabs are added, so the first tab's selection is never
		// reported; this direct call loads its fragment.
		this.onTabChanged("tab1");
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the cached bitmaps while the activity is not visible.
        BitmapCache.clearCache();
    }

	@Override
	public void onTabChanged(String tabId) {
		// Reselecting the current tab does nothing. Otherwise the back stack is emptied, the
		// matching fragment replaces the frame's content, and the cache is cleared.
		if (currentTab != tabId) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			//tabユーザースタックをリセットします。
			popAllFragments();
			if (tabId == "tab1") {
				GridFragment gridFragment = new GridFragment();
				fragmentTransaction.replace(R.id.realtabcontent, gridFragment);
			} else if (tabId == "tab2") {

				PagerFragment pagerFragment = new PagerFragment();
				fragmentTransaction.replace(R.id.realtabcontent, pagerFragment);
			} else if (tabId == "tab3") {

				Tab3Fragment tab3Fragment = new Tab3Fragment();
				fragmentTransaction.replace(R.id.realtabcontent, tab3Fragment);

			} else if (tabId == "tab4") {

				jp.elletix.tab4.PagerFragment tab4Fragment = new jp.elletix.tab4.PagerFragment();
				fragmentTransaction.replace(R.id.realtabcontent, tab4Fragment);
			} else if (tabId == "tab5") {

				Tab5Fragment tab5Fragment = new Tab5Fragment();
				fragmentTransaction.replace(R.id.realtabcontent, tab5Fragment);

			}
			currentTab = tabId;
			// Cleared before the commit, so the new tab's fragment starts with an empty cache.
			BitmapCache.clearCache();
			fragmentTransaction.commit();
		}
	}

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
	   super.onWindowFocusChanged(hasFocus);
	   float scale = getResources().getDisplayMetrics().density;

	   {
           FrameLayout rl = (FrameLayout)this.findViewById(R.id.realtabcontent);
           // With density 2.0, the width margin is (int)(15*2*2+0.5) = 60, so a 1080-pixel frame
           // gives (1080-60)/2 = 510. The height margin is (int)(58*2*2+0.5) = 232, so a
           // 1500-pixel frame gives (1500-232)/3 = 422. This runs on every focus change, including
           // loss of focus.
           tabContentWidth = (rl.getWidth() - (int) (15.0f * 2.0f * scale + 0.5f)) / 2;
           tabContentHeight = (rl.getHeight() - (int) (58 * 2.0f * scale + 0.5f)) / 3;
       }
	}
}
