/*
 * Builds the tabbed pager screen. It inflates nest_pager, applies the bundled condensed-bold font
 * to the title and subtitle, and fills a ViewPager with Route, Spot and Complex tabs through
 * TabPagerAdapter. The info button's icon follows the selected page through
 * PagerPageChangeListener, whose indexes 0, 1 and 2 match the order the tabs are added here.
 */
package jp.elletix.tab4;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.elletix.R;

public class PagerFragment extends Fragment{

    TabPagerAdapter tabAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        View view = inflater.inflate(R.layout.nest_pager, container, false);
        ViewPager navViewPager = (ViewPager) view.findViewById(R.id.pager);
        ImageButton infoButton = (ImageButton) view.findViewById(R.id.infobutton);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
        // Each call loads the font file from assets separately; the file must exist or the call
        // throws.
        titleView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
        subTitle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
        // Matches page 0, the route tab, which is shown first.
        infoButton.setImageResource(R.drawable.ic_route_w);
        navViewPager.setOnPageChangeListener(new PagerPageChangeListener(this,infoButton));
        tabAdapter = new TabPagerAdapter(this, getActivity(),navViewPager);
        tabAdapter.addTab(jp.elletix.tab4.RouteFragment.class, null, getResources().getString(R.string.ROUTE));
        tabAdapter.addTab(jp.elletix.tab4.SpotFragment.class, null, getResources().getString(R.string.SPOT));
        tabAdapter.addTab(jp.elletix.tab4.ComplexFragment.class,null,getResources().getString(R.string.COMPLEX));
        // Set again after the three addTab calls, when the adapter reports a count of 3.
        navViewPager.setAdapter(tabAdapter);
        PagerTabStrip pagerTabStrip = (PagerTabStrip) view.findViewById(R.id.pager_title_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        Resources r = getResources();
        pagerTabStrip.setTabIndicatorColor(r.getColor(R.color.pagertab));
        pagerTabStrip.setTextColor(r.getColor(R.color.pagertext));

        return view;
    }

}
