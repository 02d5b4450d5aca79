/*
 * Reads the points of one route from ZRoutePoint in Z_PK order into ItemStore: map type, map key,
 * coordinates and a name for the current locale. The cursor and the database are closed at the
 * end.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class RoutePointLoader {
    static String query = null;
    /**
     * Set at each load from the current locale, so the name column follows a locale change.
     */
    static String lang;
    /**
     * Name column for the current language, rebuilt from lang on each load.
     */
    static String colum;

    public static void loadRoutePoints(SQLiteDatabase db, String routekey) {
        lang = LocaleHelper.getLanguageCode();
        colum = "ZNAME" + lang;
        // If getLanguageCode() returns en, the select reads ZNAMEen and renames it ZNAME, so the
        // loop always reads ZNAME; the table needs a column for every code that can be returned.
        query = "select ZMAPTYPE,ZMAPKEY,ZLATITUDE,ZLONGITUDE," + colum + " as ZNAME from ZRoutePoint where ZMAPKEY in (?) order by Z_PK";
        Log.d("PATH_SQL", query);

        ItemStore store = new ItemStore();
        Cursor cursor = db.rawQuery(query, new String[] { routekey });
        store.setPosition(cursor.getCount());

        String[] subtitles = new String[ItemStore.getPosition()];
        String[] descriptions = new String[ItemStore.getPosition()];
        double[] weights = new double[ItemStore.getPosition()];
        double[] lengths = new double[ItemStore.getPosition()];
        String[] tags = new String[ItemStore.getPosition()];

        cursor.moveToFirst();
        for (int i = 0; i < ItemStore.getPosition(); i++) {
            subtitles[i] = cursor.getString(cursor.getColumnIndex("ZMAPTYPE"));
            descriptions[i] = cursor.getString(cursor.getColumnIndex("ZMAPKEY"));
            // Coordinates are the only values read with getDouble.
            weights[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            lengths[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));
            tags[i] = cursor.getString(cursor.getColumnIndex("ZNAME"));
            cursor.moveToNext();
        }

        store.setMapTypes(subtitles);
        store.setMapKeys(descriptions);
        store.setLatitudes(weights);
        store.setLongitudes(lengths);
        store.setNames(tags);

        if (cursor != null) {
            cursor.close();
        }

        // db is closed here, so the caller must open a new one for the next load.
        if (db != null) {
            db.close();
        }
    }

}
