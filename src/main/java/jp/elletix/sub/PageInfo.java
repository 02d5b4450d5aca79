/*
 * Holds one pager page: the fragment class to create, its arguments and its tab title, plus the
 * adapter that owns it.
 */
package jp.elletix.sub;

import android.os.Bundle;

final class PageInfo {
	final SubPagerAdapter adapter;
	final Class pageClass;
	final String title;
	final Bundle args;

	PageInfo(SubPagerAdapter adapter, Class pageClass, Bundle args,
			String title) {
		this.adapter = adapter;
		this.pageClass = pageClass;
		this.args = args;
		this.title = title;
	}
}
