package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 *
 * エリア情報用DBローダークラス
 *
 */
public class AreaLoader
{
	/**
	 * Set at each load from the current locale, so the name column follows a locale change.
	 */
	static String language;
	static String columnNameQuery;
	static String sql = null;
	
	// エリア中心からの緯度・経度方向の幅
	static double hikakuRatio = 0.014904308877457d;
	/**
	 * Half-widths added to and subtracted from the centre. Each box is about 0.0298° in latitude
	 * by 0.0304° in longitude.
	 */
	static double hikakuLength = 0.015224929600955d;
	
	/**
	 * エリア情報の読み込み
	 *
	 */
	public static void loadAreas(SQLiteDatabase database, int status) {
		language = LocaleHelper.getLanguageCode();
		columnNameQuery = "ZNAME" + language;
		// status が 1 の場合は AllArea を除外
		if (status == 1) {
			// With status 1 the AllArea row is left out, so positions can differ between the two
			// modes. QueryBuilder indexes the bounds by ItemStore.getCount(), which must refer to
			// the same mode.
			sql = "select ZAREAKEY,ZLATITUDE,ZLONGITUDE," + columnNameQuery + " as ZNAME from ZMArea where ZAREAKEY not in ('AllArea') order by Z_PK";
		} else {
			sql = "select ZAREAKEY,ZLATITUDE,ZLONGITUDE," + columnNameQuery + " as ZNAME from ZMArea order by Z_PK";
		}
		
		// リスト取得
		ItemStore lists = new ItemStore();
		Cursor cursor = database.rawQuery(sql, null);
		
		//抽出できる件数を設定
		lists.setPosition(cursor.getCount());
		
		// 各項目の抽出
		String[] work1Array = new String[lists.getPosition()];
		// The arrays are sized from the recorded row count, and the loop reads exactly that many
		// rows. An empty result leaves them at length 0.
		double[] work2Array = new double[lists.getPosition()]; // latitude相当ある意味緯度
		double[] work3Array = new double[lists.getPosition()]; // longitude相当ある意味経度
		String[] work4Array = new String[lists.getPosition()];
		/*****************************************************************/
		double[] work5Array = new double[lists.getPosition()]; 
		double[] work6Array = new double[lists.getPosition()];
		double[] work7Array = new double[lists.getPosition()];
		double[] work8Array = new double[lists.getPosition()];
		
		/*****************************************************************/
		// 値をそれぞれの配列にセット
		cursor.moveToFirst();
		for (int i = 0; i < lists.getPosition(); i ++) {
			work1Array[i] = cursor.getString(cursor.getColumnIndex("ZAREAKEY"));
			work2Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
			work3Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));
			work4Array[i] = cursor.getString(cursor.getColumnIndex("ZNAME"));
			
			// エリアの範囲（最大・最小の緯度と経度）
			/*****************************************************************/
			work5Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE")) + hikakuRatio;
			work6Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE")) - hikakuRatio;
			work7Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE")) + hikakuLength;
			work8Array[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE")) - hikakuLength;
			/*****************************************************************/
			cursor.moveToNext();
		}
		lists.setAreaKeys(work1Array); // ZAREAKEY
		lists.setLatitudes(work2Array); // latitude相当 ZLATITUDEある意味緯度
		lists.setLongitudes(work3Array); // longitude相当 ZLONGITUDEある意味経度
		lists.setNames(work4Array); // 名前
		/*****************************************************************/
		lists.setMaxLatitudes(work5Array); // max.latitude
		lists.setMinLatitudes(work6Array); // min.latitude
		lists.setMaxLongitudes(work7Array); // max.longitude
		lists.setMinLongitudes(work8Array); // min.longitude
		/*****************************************************************/
		// データベースとカーソルをクローズ
		if (cursor != null){
			cursor.close();
		}
		if (database != null){
			// This closes the database passed in by the caller, so the caller must reopen it
			// before the next load.
			database.close();
		}
	}
}
