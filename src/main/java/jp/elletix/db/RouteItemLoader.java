/*
 * Reads the items of one route from ZRouteItem, ordered by ZROUTEORDER, into four ItemStore
 * arrays, then closes the cursor and the database.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class RouteItemLoader {

    static String query = null;

    public static void loadRouteItems(SQLiteDatabase db, String routekey) {
        // in (?) with a single bound value matches ZMAPKEY equal to routekey; ZROUTEORDER is also
        // read as text, into colors.
        query = "select * from ZRouteItem where ZMAPKEY in (?) order by ZROUTEORDER";
        // Logs only the SQL text; the bound routekey does not appear in it.
        Log.v("getRouteItem", "getRouteItem" + query);

        ItemStore store = new ItemStore();
        Cursor cursor = db.rawQuery(query, new String[] { routekey });
        store.setPosition(cursor.getCount());

        String[] categories = new String[ItemStore.getPosition()];
        String[] productCodes = new String[ItemStore.getPosition()];
        String[] grades = new String[ItemStore.getPosition()];
        String[] colors = new String[ItemStore.getPosition()];

        // An empty result leaves all four arrays zero-length, since the loop runs zero times.
        cursor.moveToFirst();
        for (int i = 0; i < ItemStore.getPosition(); i++) {
            categories[i] = cursor.getString(cursor.getColumnIndex("ZGENRE"));
            productCodes[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAMEKEY"));
            grades[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAME"));
            colors[i] = cursor.getString(cursor.getColumnIndex("ZROUTEORDER"));
            cursor.moveToNext();
        }

        store.setGenres(categories);
        store.setItemNameKeys(productCodes);
        store.setItemNames(grades);
        store.setColors(colors);

        if (cursor != null) {
            cursor.close();
        }

        if (db != null) {
            db.close();
        }
    }


}
