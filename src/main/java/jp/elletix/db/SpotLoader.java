/*
 * Loads spot rows for a caller-supplied SQL string into parallel per-column arrays and passes each
 * to an ItemStore setter, using the same column list and setter mapping as SpotListLoader. Every
 * array is sized by the cursor's row count before any value is read, so position i means the same
 * row in all of them. The query has to return every column read in the loop, so it needs whole
 * spot rows. Both the cursor and the given database are closed at the end.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 *
 * スポット用DBローダークラス
 *
 */
public class SpotLoader
{
	/**
	 *
	 * スポットの読み込みメソッド
	 *
	 * @param database SQLiteDatabase型。参照データベースインスタンス
	 * @param sql String型。クエリ文字列
	 */
	public static void loadSpots(SQLiteDatabase database, String sql) {
		// リスト取得
		ItemStore lists = new ItemStore();
		// No selection arguments are passed; the SQL string must be complete as given.
		Cursor cursor = database.rawQuery(sql, null);
		
		//抽出できる件数を設定
		lists.setPosition(cursor.getCount());
		
		// 項目の抽出
		String[] work_update_date = new String[lists.getPosition()];
		// Every array below has the same length, taken from the count stored by setPosition.
		String[] work_genre_key = new String[lists.getPosition()];
		String[] work_item_category = new String[lists.getPosition()];
		String[] work_item_annazu = new String[lists.getPosition()];
		
		// 緯度(latitude)
		double[] work_longitude = new double[lists.getPosition()];
		// 経度(longitude)
		double[] work_latitude = new double[lists.getPosition()];
		
		String[] work_item_name_key = new String[lists.getPosition()];
		String[] work_post = new String[lists.getPosition()];
		String[] work_prefect_name = new String[lists.getPosition()];
		String[] work_city1 = new String[lists.getPosition()];
		String[] work_city2 = new String[lists.getPosition()];
		String[] work_city3 = new String[lists.getPosition()];
		// アルバムID
		String[] work_pin_category = new String[lists.getPosition()];
		// 名前
		String[] work_item_name = new String[lists.getPosition()];
		String[] work_tel = new String[lists.getPosition()];
		String[] work_web_url = new String[lists.getPosition()];
		
		String[] work_summary = new String[lists.getPosition()];
		String[] work_feature = new String[lists.getPosition()];
		String[] work_oper_day = new String[lists.getPosition()];
		String[] work_holiday = new String[lists.getPosition()];
		String[] work_fee = new String[lists.getPosition()];
		String[] work_seats = new String[lists.getPosition()];
		String[] work_reservation = new String[lists.getPosition()];
		String[] work_parking = new String[lists.getPosition()];
		String[] work_credit_card = new String[lists.getPosition()];
		String[] work_wifi = new String[lists.getPosition()];
		String[] work_foreigner = new String[lists.getPosition()];
		String[] work_barrier = new String[lists.getPosition()];
		
		String[] work_caption_1 = new String[lists.getPosition()];
		String[] work_caption_2 = new String[lists.getPosition()];
		String[] work_caption_3 = new String[lists.getPosition()];
		
		// ルート順
		String[] work_colour_code = new String[lists.getPosition()];
		
		// 値をそれぞれの配列にセット
		cursor.moveToFirst();
		// Zero rows leaves every array empty and skips the loop; the count, not moveToNext's
		// result, ends it.
		for (int i = 0; i < lists.getPosition(); i ++) {
			// Each column index is looked up by name on every row, so column order in the result
			// does not matter.
			work_update_date[i] = cursor.getString(cursor.getColumnIndex("ZUPDATEDATE"));
			work_genre_key[i] = cursor.getString(cursor.getColumnIndex("ZGENRE"));
			work_item_category[i] = cursor.getString(cursor.getColumnIndex("ZTAG"));
			// ZITEMLEVEL is read as a string and stored through setRatings; ZGENRE and ZTAG go to
			// setGenres and setTags.
			work_item_annazu[i] = cursor.getString(cursor.getColumnIndex("ZITEMLEVEL"));
			// work_longitude receives ZLATITUDE and work_latitude receives ZLONGITUDE. The
			// ZLATITUDE values end up in setLatitudes and the ZLONGITUDE values in setLongitudes, the
			// same pairing used by AreaLoader and FeatureLoader.
			work_longitude[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE")); // 緯度 ZLATITUDE相当ある意味緯度
			work_latitude[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE")); // 経度 ZLONGITUDEある意味経度
			work_item_name_key[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAMEKEY"));
			// ZITEMNAME is read directly, so the name does not depend on the device locale.
			work_item_name[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAME")); // 名前
			
			// ZPOST, ZPREFECTURE and ZCITY1 to ZCITY3 are stored through setMaterials, setBrands,
			// setModels, setVariants and setFinishes.
			work_post[i] = cursor.getString(cursor.getColumnIndex("ZPOST"));
			work_prefect_name[i] = cursor.getString(cursor.getColumnIndex("ZPREFECTURE"));
			work_city1[i] = cursor.getString(cursor.getColumnIndex("ZCITY1"));
			work_city2[i] = cursor.getString(cursor.getColumnIndex("ZCITY2"));
			work_city3[i] = cursor.getString(cursor.getColumnIndex("ZCITY3"));
			
			// ZTEL and ZWEBURL reach setListings and setStocks; ZALBUMID reaches setDimensions.
			work_tel[i] = cursor.getString(cursor.getColumnIndex("ZTEL"));
			work_web_url[i] = cursor.getString(cursor.getColumnIndex("ZWEBURL"));
			work_pin_category[i] = cursor.getString(cursor.getColumnIndex("ZALBUMID")); // アルバムID
			// ZSUMMARY and ZFEATURE reach setShapes and setSources; ZBIZDAY to ZRESERVATION reach
			// setRegions, setFlags, setLabels, setDates and setNotes.
			work_summary[i] = cursor.getString(cursor.getColumnIndex("ZSUMMARY"));
			work_feature[i] = cursor.getString(cursor.getColumnIndex("ZFEATURE"));
			work_oper_day[i] = cursor.getString(cursor.getColumnIndex("ZBIZDAY"));
			work_holiday[i] = cursor.getString(cursor.getColumnIndex("ZHOLIDAY"));
			work_fee[i] = cursor.getString(cursor.getColumnIndex("ZFEE"));
			work_seats[i] = cursor.getString(cursor.getColumnIndex("ZSEATS"));
			work_reservation[i] = cursor.getString(cursor.getColumnIndex("ZRESERVATION"));
			
			// These five go to setSummaries, setThumbnails, setUrls, setHashes and setAuthors in
			// the same order.
			work_parking[i] = cursor.getString(cursor.getColumnIndex("ZPARKING"));
			work_credit_card[i] = cursor.getString(cursor.getColumnIndex("ZCREDITCARD"));
			work_wifi[i] = cursor.getString(cursor.getColumnIndex("ZWIFI"));
			work_foreigner[i] = cursor.getString(cursor.getColumnIndex("ZFOREIGNERS"));
			work_barrier[i] = cursor.getString(cursor.getColumnIndex("ZBARRIER"));
			
			// ZCAPTION1 to ZCAPTION3 go to setSizes, setRanks and setScores.
			work_caption_1[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION1"));
			work_caption_2[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION2"));
			work_caption_3[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION3"));
			
			work_colour_code[i] = cursor.getString(cursor.getColumnIndex("ZROUTEORDER"));
			
			// Advancing last keeps the cursor row equal to i for the next pass.
			cursor.moveToNext();
		}
		// Not every setter name follows its column. For example, the route order goes to
		// setColors. SpotListLoader
		// uses exactly the same mapping, and both must change together.
		lists.setUpdateDates(work_update_date);
		// Setters run only after the loop, so each receives a fully filled array.
		lists.setGenres(work_genre_key);
		lists.setTags(work_item_category);
		lists.setRatings(work_item_annazu);
		
		lists.setLatitudes(work_longitude);
		lists.setLongitudes(work_latitude);
		
		lists.setItemNameKeys(work_item_name_key);
		lists.setItemNames(work_item_name);
		lists.setMaterials(work_post);
		lists.setBrands(work_prefect_name);
		lists.setModels(work_city1);
		
		lists.setVariants(work_city2);
		lists.setFinishes(work_city3);
		lists.setListings(work_tel);
		lists.setStocks(work_web_url);
		lists.setDimensions(work_pin_category);
		lists.setShapes(work_summary);
		lists.setSources(work_feature);
		
		lists.setRegions(work_oper_day);
		lists.setFlags(work_holiday);
		lists.setLabels(work_fee);
		lists.setDates(work_seats);
		lists.setNotes(work_reservation);
		
		lists.setSummaries(work_parking);
		lists.setThumbnails(work_credit_card);
		lists.setUrls(work_wifi);
		lists.setHashes(work_foreigner);
		lists.setAuthors(work_barrier);
		
		lists.setSizes(work_caption_1);
		lists.setRanks(work_caption_2);
		lists.setScores(work_caption_3);
		
		lists.setColors(work_colour_code);
		
		if (cursor != null) {
			// Closed after the setters, which need only the copied arrays, not the cursor.
			cursor.close();
		}
		if (database != null) {
			// The database handed in is closed here; the caller cannot run another query on it.
			database.close();
		}
	}
}
