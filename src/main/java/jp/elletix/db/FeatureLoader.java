package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 *
 * 特別地点用DBローダークラス
 *
 */
public class FeatureLoader
{
	static String language;
	static String columnNameQuery;
	static String sql = null;
	
	/**
	 * 特別地点情報の読み込み
	 *
	 */
	public static void loadFeatures(SQLiteDatabase database, String mapType) {
		// Read on each call, so the name column follows the current locale.
		language = LocaleHelper.getLanguageCode();
		columnNameQuery = "ZNAME" + language;
		// mapType is placed inside a single quoted value, so one type is matched per call.
		sql = "select ZLATITUDE,ZLONGITUDE,ZALTITUDE,ZPITCH,ZHEADING,ZMAPTYPE,ZMAPKEY," + columnNameQuery + " as ZNAME,ZREQUIREDTIME"
		    + " from ZMFeature where ZMAPTYPE in ('" + mapType + "')"
		    + " order by ZORDERID";
		    
		// リスト取得
		ItemStore lists = new ItemStore();
		// Array positions follow ZORDERID order.
		Cursor cursor = database.rawQuery(sql, null);
		
		//抽出できる件数を設定
		lists.setPosition(cursor.getCount());
		
		// 各項目の抽出
		double[] work1Array = new double[lists.getPosition()]; // latitude相当
		double[] work2Array = new double[lists.getPosition()]; // longitude相当
		double[] work3Array = new double[lists.getPosition()]; // altitude相当 ZALTITUDE
		int[] work4Array = new int[lists.getPosition()]; // pitch相当 ZPITCH
		int[] work5Array = new int[lists.getPosition()]; // heading相当 ZHEADING
		
		String[] work6Array = new String[lists.getPosition()]; // map.type ZMAPTYPE
		String[] work7Array = new String[lists.getPosition()]; // map.key ZMAPKEY
		String[] work8Array = new String[lists.getPosition()]; // 名前
		int[] work9Array = new int[lists.getPosition()]; // 所要時間 ZREQUIREDTIME
		
		// 値をそれぞれの配列にセット
		cursor.moveToFirst();
		for (int i = 0; i < lists.getPosition(); i ++) {
			work1Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE")); // latitude相当 ZLATITUDE
			work2Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE")); // longitude相当 ZLONGITUDE
			work3Array[i] = cursor.getDouble(cursor.getColumnIndex("ZALTITUDE")); // altitude相当 ZALTITUDE
			// Pitch, heading and required time are read as ints, so any fractional part stored in
			// the column is lost.
			work4Array[i] = cursor.getInt(cursor.getColumnIndex("ZPITCH")); // pitch相当 ZPITCH
			work5Array[i] = cursor.getInt(cursor.getColumnIndex("ZHEADING")); // heading相当 ZHEADING
			
			work6Array[i] = cursor.getString(cursor.getColumnIndex("ZMAPTYPE")); // map.type ZMAPTYPE
			work7Array[i] = cursor.getString(cursor.getColumnIndex("ZMAPKEY")); // map.key ZMAPKEY
			work8Array[i] = cursor.getString(cursor.getColumnIndex("ZNAME")); // 名前
			work9Array[i] = cursor.getInt(cursor.getColumnIndex("ZREQUIREDTIME")); // 所要時間
			cursor.moveToNext();
		}
		// setLatitudes, setLongitudes and setNames are also called by the other loaders with their own
		// data.
		lists.setLatitudes(work1Array); // latitude相当 ZLATITUDEある意味緯度
		lists.setLongitudes(work2Array); // longitude相当 ZLONGITUDEある意味経度
		lists.setAltitudes(work3Array); // altitude相当 ZALTITUDE
		lists.setPitches(work4Array); // pitch相当 ZPITCH
		lists.setHeadings(work5Array); // heading相当 ZHEADING
		
		lists.setMapTypes(work6Array); // map.type ZMAPTYPE
		lists.setMapKeys(work7Array); // map.key ZMAPKEY
		lists.setNames(work8Array); // 名前
		
		// Required time goes to setRequiredTimes as an int.
		lists.setRequiredTimes(work9Array); // 所要時間 ZREQUIREDTIME Int
		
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
