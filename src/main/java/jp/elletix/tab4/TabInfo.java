/*
 * Immutable record for one pager tab, holding the owning adapter, the fragment class to
 * instantiate, its arguments Bundle (null from PagerFragment) and the page title.
 */
package jp.elletix.tab4;

import android.os.Bundle;

final class TabInfo {
        final TabPagerAdapter adapter;
        final Bundle args;
        final String title;
        final Class fragmentClass;

        TabInfo(TabPagerAdapter adapter, Class fragmentClass, Bundle args, String title) {
            this.adapter = adapter;
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }    }
