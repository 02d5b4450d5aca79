/*
 * Pager adapter that keeps an ordered list of TabInfo entries and creates each page's fragment on
 * demand from the stored class name and arguments. Tabs are appended with addTab, which notifies
 * the pager, and list order fixes both the page positions and the titles in the tab strip.
 */
package jp.elletix.genre;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

	public class TabPagerAdapter extends FragmentPagerAdapter
	{
		final PagerFragment fragment;
		// Variables
		private final Context context;
		private final ViewPager pager;
		private final ArrayList tabs=new ArrayList();

	    public TabPagerAdapter(PagerFragment fragment, FragmentActivity activity,ViewPager pager)
		{
	    	// Pages go through the owning fragment's child fragment manager, so they are nested
	    	// under it.
	    	super(fragment.getChildFragmentManager());
	        this.fragment = fragment;
	        context = activity;
	        this.pager = pager;
	        // The adapter attaches itself to the pager as soon as it is constructed.
	        this.pager.setAdapter(this);
	    }

	    @Override
	    public Fragment getItem(int position)
	    {
			// position must be below getCount(); the list is untyped, so each entry is cast back
			// to TabInfo.
			TabInfo info = (TabInfo)tabs.get(position);
			return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
	    }

	    public void addTab(Class pClass,Bundle pArgs,String pTitle)
	    {
			TabInfo info = new TabInfo(this,pClass,pArgs,pTitle);
			tabs.add(info);
			// Tells the pager the page count changed, so tabs added after attachment appear.
			notifyDataSetChanged();
		}

		// ページャーのタブとして、アイテムの数を渡す
	    @Override
	    public int getCount()
	    {
			return tabs.size();
		}
		@Override
		public void finishUpdate(ViewGroup container) {
		        super.finishUpdate(container);
		    }
		@Override
		public CharSequence getPageTitle(int position)
		{
			TabInfo info = (TabInfo)tabs.get(position);
			return info.title;
		}

	}
