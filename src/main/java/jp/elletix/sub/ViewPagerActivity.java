/*
 * Reads two extras once in onCreate: the URL array becomes the ImagePagerAdapter's pages, and the
 * position picks the first page shown.
 */
package jp.elletix.sub;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import jp.elletix.R;

/**
 * Pages through the three pictures of one item ("itemUrl"), opened at "selectPosition".
 */
public class ViewPagerActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, getIntent().getStringArrayExtra("itemUrl")));
		// Defaults to page 0, and is set after the adapter so the pager has pages to move to.
		viewPager.setCurrentItem(getIntent().getIntExtra("selectPosition", 0));
	}
}
