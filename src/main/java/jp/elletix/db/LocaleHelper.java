/*
 * Turns the default locale's full string into the language suffix that the loaders append to
 * ZNAME; unlisted locales give en.
 */
package jp.elletix.db;

import android.util.Log;

import java.util.Locale;

/**
 * ロケール（言語設定）に関するユーティリティクラス
 */
public class LocaleHelper {
	/**
	 * デバイスのロケールに基づいて言語コードを取得する
	 * @return 言語コード（ja, zhs, ko, en）
	 */
	public static String getLanguageCode() {
		String lang = Locale.getDefault().toString();

		// 対応外のロケールは「en」
		String output = "en";

		// Matching is exact, so ja alone gives en.
		if (lang.equals("ja_JP")) {
			output = "ja";
		} else if (lang.equals("zh_CN")) {
			output = "zhs";
		} else if (lang.equals("ko_KR")) {
			output = "ko";
		}

		Log.v("Locale = a", output);
		return output;
	}
}
