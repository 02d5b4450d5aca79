package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 *
 * ジャンル情報用DBローダークラス
 *
 */
public class GenreLoader
{
	static String language;
	static String columnNameQuery;
	static String sql = null;
	
	/**
	 * ジャンル情報の読み込み
	 *
	 */
	public static void loadGenres(SQLiteDatabase database, int status) {
		// Read on each call, so the name column follows the current locale.
		language = LocaleHelper.getLanguageCode();
		columnNameQuery = "ZNAME" + language;
		// status 1 returns every genre. Any other value drops the four facility genres below,
		// which shifts the array positions.
		if (status == 1) {
			sql = "select ZGENREKEY," + columnNameQuery + " as ZNAME,ZCOLORCODE from ZMGenre order by Z_PK";
		} else {
			// Landing, Atm, Toilet, PoliceBox を結果に含めない
			sql = "select ZGENREKEY," + columnNameQuery + " as ZNAME,ZCOLORCODE from ZMGenre where ZGENREKEY not in ('Landing','Atm','Toilet','PoliceBox') order by Z_PK";
		}
		
		// リスト取得
		ItemStore lists = new ItemStore();
		Cursor cursor = database.rawQuery(sql, null);
		
		//抽出できる件数を設定
		lists.setPosition(cursor.getCount());
		
		// 各項目の抽出
		String[] work1Array = new String[lists.getPosition()];
		String[] work2Array = new String[lists.getPosition()];
		String[] work3Array = new String[lists.getPosition()];
		
		// 値をそれぞれの配列にセット
		cursor.moveToFirst();
		for (int i = 0; i < lists.getPosition(); i ++) {
			work1Array[i] = cursor.getString(cursor.getColumnIndex("ZGENREKEY"));
			work2Array[i] = cursor.getString(cursor.getColumnIndex("ZNAME"));
			work3Array[i] = cursor.getString(cursor.getColumnIndex("ZCOLORCODE"));
			cursor.moveToNext();
		}
		// Genre keys go to setGenreKeys and names to setNames. AreaLoader and FeatureLoader also write
		// names through setNames.
		lists.setGenreKeys(work1Array); // ジャンルキー
		lists.setNames(work2Array); // 名前
		lists.setColorCodes(work3Array); // 色
		
		// データベースとカーソルをクローズ
		if (cursor != null){
			cursor.close();
		}
		if (database != null){
			// This closes the caller's database, so it must be reopened before the next load.
			database.close();
		}
	}
}
