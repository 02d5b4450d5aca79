package jp.elletix.db;

import android.util.Log;

/**
 * Builds the SQL strings that the loaders run. Every query filters on ZISOPEN using openFlag.
 */
public class QueryBuilder
{
	// エリア絞り込み条件
	static String areaCondition = "";
	private static double[] maxLatitudes, minLatitudes; // 緯度(latitude)
	private static double[] maxLongitudes, minLongitudes; // 経度(longitude)
	
	/**
	 * All four builders compare ZISOPEN with this value, so changing it changes every query at
	 * once.
	 */
	private static int openFlag = 2; // ZISOPEN の検索値
	
	/**
	 * 各テーブルをUNIONするための片方のテーブルを取得
	 * @param name テーブル名
	 * @param loop ループ回数
	 * @param cnt カウント
	 * @return クエリ文字列
	 */
	public static String buildTableUnionQuery(String name, int loop, int cnt) {
		// Callers loop with loop from 0 to cnt-1. Any other range leaves a trailing "union all"
		// and the SQL fails.
		String createSql = "select * from ZT" + name + " where ZISOPEN = " + openFlag;
		Log.v("tableName", "tableName" + name);
		
		// Only the Service table gets the TIC exclusion; other tables return every tag.
		if (name.equals("Service")) {
			// TIC タグを除外
			createSql += " and ZTAG not in('TIC')";
		}
		
		// 最後は結合条件を省略
		if (loop == cnt - 1) {
			// In SQLite a LIMIT after the last part of a compound select applies to the whole
			// UNION ALL. The combined result is capped at 1000 rows, not each table.
			createSql += " limit 1000 ";
		} else {
			createSql += " union all ";
		}
		
		Log.v("createSql", "createSql" + createSql);
		
		return createSql;
	}
	
	/**
	 * 指定されたタグに基づいてクエリを構築する
	 * @param name テーブル名
	 * @param genre 検索するタグ (ZTAG)
	 * @return クエリ文字列
	 */
	public static String buildTagQuery(String name, String genre) {
		// 緯度(latitude)
		maxLatitudes = ItemStore.getMaxLatitudes();
		minLatitudes = ItemStore.getMinLatitudes();
		
		// 経度(longitude)
		maxLongitudes = ItemStore.getMaxLongitudes();
		minLongitudes = ItemStore.getMinLongitudes();
		
		// areaCondition is static, so it is cleared here. A previous area must not carry into an
		// "All" search.
		areaCondition = "";
		// 0 以外の場合は選択エリアの範囲で絞り込む
		if (ItemStore.getCount() != 0) {
			// The bounds come from AreaLoader as centre ± half-width. For a centre of 35.0 the
			// latitude range is 34.9850956… to 35.0149043…. The comparisons are strict, so points
			// exactly on the edge are left out.
			areaCondition = " and ZLATITUDE < " + maxLatitudes[ItemStore.getCount()] + " and ZLATITUDE > " + minLatitudes[ItemStore.getCount()] + " and ZLONGITUDE < " + maxLongitudes[ItemStore.getCount()] + " and ZLONGITUDE > " + minLongitudes[ItemStore.getCount()];
		}
		
		return "select * from ZT" + name + " where ZTAG = '" + genre + "' and ZISOPEN = " + openFlag + " " + areaCondition + " order by ZCITY1,ZCITY2,ZCITY3";
	}

	/**
	 * スポット名キーに基づいてクエリを構築する
	 * @param name テーブル名
	 * @param itemNameKey スポット名キー 
	 * @param loop ループ回数
	 * @param cnt カウント
	 * @return クエリ文字列
	 */
	public static String buildItemNameQuery(String name, String itemNameKey, int loop, int cnt) {
		// Unlike the other union builders, the last part here gets no row limit.
		String createSql = "select * from ZT" + name + " where ZITEMNAMEKEY in ('" + itemNameKey + "') and ZISOPEN = " + openFlag;

		// 最後は結合条件を省略
		if (loop != cnt - 1) {
			createSql += " UNION ALL ";
		}
		return createSql;		
	}

	/**
	 * UNION ALLクエリの断片を構築する
	 * @param name テーブル名
	 * @param loop ループ回数
	 * @param cnt カウント
	 * @return クエリ文字列の断片
	 */
	public static String buildUnionQueryPart(String name, int loop, int cnt) {
		String createSql = "select * from ZT" + name + " where ZISOPEN = " + openFlag;
		
		// 最後は結合条件を省略
		if (loop == cnt - 1) {
			createSql += " limit 1000 ";
		} else {
			createSql += " UNION ALL ";
		}
		
		return createSql;
	}
}
