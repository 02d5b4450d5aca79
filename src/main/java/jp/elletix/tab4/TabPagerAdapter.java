/*
 * Pager adapter backed by a list of TabInfo entries. addTab appends one and notifies the pager,
 * getCount and getPageTitle read the list, and getItem builds a position's fragment from its class
 * name and args. It uses the host's child FragmentManager, so the tab fragments are nested inside
 * PagerFragment.
 */
package jp.elletix.tab4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private final Context context;
        private final ArrayList tabs = new ArrayList();
        private final ViewPager pager;
        final PagerFragment host;

    public TabPagerAdapter(PagerFragment pagerFragment, android.support.v4.app.FragmentActivity activity, ViewPager pager) {
            super(pagerFragment.getChildFragmentManager());
        this.host = pagerFragment;
        this.context = activity;
        this.pager = pager;
        // Attaches itself while it has no tabs; later addTab calls announce new ones through
        // notifyDataSetChanged.
        this.pager.setAdapter(this);
    }

    public void addTab(Class clss, Bundle args, String title) {
        TabInfo info = new TabInfo(this,clss, args,title);
        tabs.add(info);
        this.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Fragment getItem(int i) {
        TabInfo info = (TabInfo)tabs.get(i);
        // FragmentPagerAdapter calls getItem only when it has no fragment for this position yet.
        Fragment fragment = Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
            final TabInfo info = (TabInfo)tabs.get(position);
            return info.title;
    }
}
