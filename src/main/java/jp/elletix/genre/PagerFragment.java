/*
 * Builds the nested pager screen: it inflates the layout, sets a bundled condensed bold font on
 * the title and subtitle, and fills a TabPagerAdapter with two tabs, a genre list and a map, whose
 * titles come from string resources. The info button starts with the page-0 icon, and a
 * PageChangeListener switches it as pages change, so the tab order here must match the positions
 * that listener tests. The tab strip draws a full underline, with indicator and text colours taken
 * from resources.
 */
package jp.elletix.genre;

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

public class PagerFragment extends Fragment
{	
	TabPagerAdapter tabAdapter;
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup vg, Bundle bundle)
	{
		View view = layoutInflater.inflate(R.layout.nest_pager, vg, false);
		ViewPager pager = (ViewPager)view.findViewById(R.id.pager);
		ImageButton button = (ImageButton)view.findViewById(R.id.infobutton);
		TextView titleText = (TextView)view.findViewById(R.id.title);
		titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
		TextView subTitleText = (TextView)view.findViewById(R.id.sub_title);
		subTitleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
		
		// Matches the icon PageChangeListener sets for position 0, because the listener only
		// reacts to later page selections.
		button.setImageResource(R.drawable.ic_dummy);
		// The adapter builds its pages through this fragment's child fragment manager, so the tab
		// fragments are nested inside this one.
		tabAdapter = new TabPagerAdapter(this, getActivity(), pager);
		tabAdapter.addTab(GenreListFragment.class, null, getResources().getString(R.string.GENRE));
		tabAdapter.addTab(NestMapFragment.class, null, getResources().getString(R.string.AREA));

		
		pager.setAdapter(tabAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this, button));		
		// タブストリップ
		PagerTabStrip tabStrip = (PagerTabStrip) view.findViewById(R.id.pager_title_strip);
		tabStrip.setDrawFullUnderline(true);
		tabStrip.setTabIndicatorColor(getResources().getColor(R.color.pagertab));
		tabStrip.setTextColor(getResources().getColor(R.color.pagertext));
		return view;
	}
}
