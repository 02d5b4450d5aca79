/*
 * Keeps the info button's icon in step with the pager. onPageSelected sets the route, spot or
 * complex icon for pages 0, 1 and 2, matching PagerFragment's tab order; any other index leaves
 * the icon as it was, and the scroll callbacks do nothing.
 */
package jp.elletix.tab4;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import jp.elletix.R;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerFragment fragment;
    private final ImageButton button;

    PagerPageChangeListener(PagerFragment fragment, ImageButton button){
        this.fragment = fragment;
        this.button =button;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            button.setImageResource(R.drawable.ic_route_w);
        }else if(i == 1){
            button.setImageResource(R.drawable.ic_spot_w);
        }else if(i == 2){
            button.setImageResource(R.drawable.ic_complex_w);
        }
    }
}
