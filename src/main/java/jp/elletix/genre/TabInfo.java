/*
 * Holds what TabPagerAdapter needs for one tab: the fragment class to instantiate, its arguments
 * and the title shown in the tab strip.
 */
package jp.elletix.genre;

import android.os.Bundle;

final class TabInfo
{
    final TabPagerAdapter adapter;
	final Class fragmentClass;   // 切り替えるフラグメント
	final Bundle args;           // パラメータ
	final String title;          // 表示文字列

	TabInfo(TabPagerAdapter adapter, Class pClass, Bundle pArgs, String pTitle)
    {
        this.adapter = adapter;
		fragmentClass = pClass;
		args = pArgs;
		title = pTitle;
	}
}
