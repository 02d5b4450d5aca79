/*
 * Feeds a ViewPager from PageInfo records added through addPage. The constructor attaches itself
 * to the given pager at once. Each addPage appends a page and calls notifyDataSetChanged so the
 * pager sees the new count. getItem builds a new fragment from the stored class name and
 * arguments, and getPageTitle returns the title at the same position.
 */
package jp.elletix.sub;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SubPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final SubActivity activity;
	/**
	 * Untyped list; every element is a PageInfo, which getItem and getPageTitle cast back.
	 */
	private final ArrayList pages = new ArrayList();
	private final ViewPager viewPager;
	private final Context context;

	public SubPagerAdapter(SubActivity activity, android.support.v4.app.FragmentActivity context, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.context = context;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
	}

	@Override
	public Fragment getItem(int position) {
		PageInfo info = (PageInfo) pages.get(position);
		// FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
		// later argument changes do not reach a fragment that already exists.
		return Fragment.instantiate(context, info.pageClass.getName(), info.args);
	}

	public void addPage(Class pageClass, Bundle args, String title) {
		PageInfo info = new PageInfo(this, pageClass, args, title);
		pages.add(info);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return pages.size();
	}
	@Override
	public void finishUpdate(ViewGroup container) {

	  super.finishUpdate(container);

	}
	@Override
	public CharSequence getPageTitle(int position) {
		return ((PageInfo) pages.get(position)).title;
	}
}
