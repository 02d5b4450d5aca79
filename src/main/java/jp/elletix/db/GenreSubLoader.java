/*
 * Loads the subgenre keys and locale-specific names for one genre from ZMGenreSub into ItemStore,
 * then closes the cursor and the database.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GenreSubLoader {
	static String query = null;
	static String lang;
	static String colum;
	
public static void loadGenreSubs(SQLiteDatabase db,int type,String genre) {
		// Read on each call, so the name column follows the current locale.
		lang = LocaleHelper.getLanguageCode();
		colum = "ZNAME" + lang;
		// Only type 1 builds a query; any other type reuses the query left by the previous call,
		// which is null until a type 1 call has run.
		if(type == 1 ){
			// in(?) with one bound value matches ZGENREKEY equal to genre; the localized column is
			// renamed ZNAME so the loop can always read one fixed name.
			query = "select ZGENRESUBKEY," + colum + " as ZNAME from ZMGenreSub where ZGENREKEY in(?) order by Z_PK";
		}
		
		ItemStore store = new ItemStore();
		Cursor cursor = db.rawQuery(query, new String[] { genre });
		store.setPosition(cursor.getCount());
		
		String[] seasons = new String[ItemStore.getPosition()];
		String[] tags = new String[ItemStore.getPosition()];
		cursor.moveToFirst();
		for (int i = 0; i < ItemStore.getPosition(); i++) {
            // Subkeys go to setSubgenreKeys and localized names to setNames, in Z_PK order.
            seasons[i] = cursor.getString(cursor.getColumnIndex("ZGENRESUBKEY"));
            tags[i] = cursor.getString(cursor.getColumnIndex("ZNAME"));
            cursor.moveToNext();
        }

        store.setSubgenreKeys(seasons);
        store.setNames(tags);

        if (cursor != null) {
            cursor.close();
        }

        if (db != null) {
            db.close();
        }
	}

}
