/*
 * Swaps the info button's icon to match the page the user settles on in the two-page pager: page 0
 * shows the dummy icon and page 1 the resize icon.
 */
package jp.elletix.genre;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import jp.elletix.R;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final PagerFragment fragment;
	
	private final ImageButton button;
	PageChangeListener(PagerFragment fragment, ImageButton button)
	{
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// ページに応じてボタンのアイコンを切り替える
	@Override
	public void onPageSelected(int position) {
		// Positions other than 0 and 1 leave the icon unchanged.
		if(position == 0) {
			button.setImageResource(R.drawable.ic_dummy);
		}else if(position == 1) {
			button.setImageResource(R.drawable.ic_resize);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}



}
