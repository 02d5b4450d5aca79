/*
 * Runs SQL supplied by the caller, with no bound arguments, and copies every result row into
 * ItemStore using the same 32 column-to-setter pairings as loadOpenItems. The row count from the
 * cursor goes to ItemStore.setPosition, sizes each array and bounds the read loop. After all the
 * setters have run, the cursor and the database passed in are closed.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ItemTableLoader {

    /**
     * query runs exactly as given, so it must return every column read below, ZUPDATEDATE through
     * ZROUTEORDER, such as a select * over one genre table; db is closed at the end and cannot be
     * reused.
     */
    public static void loadItems(SQLiteDatabase db, String query) {
        ItemStore store = new ItemStore();
        // Passing null selection arguments means the SQL must contain no ? placeholders.
        Cursor cursor = db.rawQuery(query, null);
        // Array sizes and the loop bound are read back from ItemStore.getPosition(), so they rely
        // on it returning this count; for example, 5 rows give 5-slot arrays and indexes 0 to 4.
        store.setPosition(cursor.getCount());

        String[] timestamps = new String[ItemStore.getPosition()];
        String[] categories = new String[ItemStore.getPosition()];
        String[] series = new String[ItemStore.getPosition()];
        String[] ratings = new String[ItemStore.getPosition()];
        // Only these two arrays are double, matching the getDouble reads of ZLATITUDE and
        // ZLONGITUDE; all other columns are read as text.
        double[] weights = new double[ItemStore.getPosition()];
        double[] lengths = new double[ItemStore.getPosition()];
        String[] productCodes = new String[ItemStore.getPosition()];
        String[] grades = new String[ItemStore.getPosition()];
        String[] materials = new String[ItemStore.getPosition()];
        String[] brands = new String[ItemStore.getPosition()];
        String[] models = new String[ItemStore.getPosition()];
        String[] variants = new String[ItemStore.getPosition()];
        String[] finishes = new String[ItemStore.getPosition()];
        String[] listings = new String[ItemStore.getPosition()];
        String[] stocks = new String[ItemStore.getPosition()];
        String[] dimensions = new String[ItemStore.getPosition()];
        String[] shapes = new String[ItemStore.getPosition()];
        String[] sources = new String[ItemStore.getPosition()];
        String[] regions = new String[ItemStore.getPosition()];
        String[] flags = new String[ItemStore.getPosition()];
        String[] labels = new String[ItemStore.getPosition()];
        String[] dates = new String[ItemStore.getPosition()];
        String[] notes = new String[ItemStore.getPosition()];
        String[] summaries = new String[ItemStore.getPosition()];
        String[] thumbnails = new String[ItemStore.getPosition()];
        String[] urls = new String[ItemStore.getPosition()];
        String[] hashes = new String[ItemStore.getPosition()];
        String[] authors = new String[ItemStore.getPosition()];
        String[] sizes = new String[ItemStore.getPosition()];
        String[] ranks = new String[ItemStore.getPosition()];
        String[] scores = new String[ItemStore.getPosition()];
        String[] colors = new String[ItemStore.getPosition()];

        // On an empty result the loop runs zero times, so the setters receive zero-length arrays,
        // not null.
        cursor.moveToFirst();
        for (int i = 0; i < ItemStore.getPosition(); i++) {
            // Indexes are resolved by column name on each row, so the column order in the query's
            // result does not matter, but every name must be present.
            timestamps[i] = cursor.getString(cursor.getColumnIndex("ZUPDATEDATE"));
            categories[i] = cursor.getString(cursor.getColumnIndex("ZGENRE"));
            series[i] = cursor.getString(cursor.getColumnIndex("ZTAG"));
            ratings[i] = cursor.getString(cursor.getColumnIndex("ZITEMLEVEL"));
            weights[i] = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            lengths[i] = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));
            productCodes[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAMEKEY"));
            grades[i] = cursor.getString(cursor.getColumnIndex("ZITEMNAME"));
            materials[i] = cursor.getString(cursor.getColumnIndex("ZPOST"));
            brands[i] = cursor.getString(cursor.getColumnIndex("ZPREFECTURE"));
            models[i] = cursor.getString(cursor.getColumnIndex("ZCITY1"));
            variants[i] = cursor.getString(cursor.getColumnIndex("ZCITY2"));
            finishes[i] = cursor.getString(cursor.getColumnIndex("ZCITY3"));
            listings[i] = cursor.getString(cursor.getColumnIndex("ZTEL"));
            stocks[i] = cursor.getString(cursor.getColumnIndex("ZWEBURL"));
            dimensions[i] = cursor.getString(cursor.getColumnIndex("ZALBUMID"));
            shapes[i] = cursor.getString(cursor.getColumnIndex("ZSUMMARY"));
            sources[i] = cursor.getString(cursor.getColumnIndex("ZFEATURE"));
            regions[i] = cursor.getString(cursor.getColumnIndex("ZBIZDAY"));
            flags[i] = cursor.getString(cursor.getColumnIndex("ZHOLIDAY"));
            labels[i] = cursor.getString(cursor.getColumnIndex("ZFEE"));
            dates[i] = cursor.getString(cursor.getColumnIndex("ZSEATS"));
            notes[i] = cursor.getString(cursor.getColumnIndex("ZRESERVATION"));
            summaries[i] = cursor.getString(cursor.getColumnIndex("ZPARKING"));
            thumbnails[i] = cursor.getString(cursor.getColumnIndex("ZCREDITCARD"));
            urls[i] = cursor.getString(cursor.getColumnIndex("ZWIFI"));
            hashes[i] = cursor.getString(cursor.getColumnIndex("ZFOREIGNERS"));
            authors[i] = cursor.getString(cursor.getColumnIndex("ZBARRIER"));
            sizes[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION1"));
            ranks[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION2"));
            scores[i] = cursor.getString(cursor.getColumnIndex("ZCAPTION3"));
            colors[i] = cursor.getString(cursor.getColumnIndex("ZROUTEORDER"));
            // Advancing only after all 32 reads keeps slot i aligned with row i in whatever order
            // the caller's query sets.
            cursor.moveToNext();
        }

        // Each array goes to the setter at the same place in this list. ZUPDATEDATE values are
        // passed to setUpdateDates.
        store.setUpdateDates(timestamps);
        store.setGenres(categories);
        store.setTags(series);
        store.setRatings(ratings);
        // The latitude and longitude arrays go to their setters in row order, so they line up slot
        // by slot with the text arrays.
        store.setLatitudes(weights);
        store.setLongitudes(lengths);
        store.setItemNameKeys(productCodes);
        store.setItemNames(grades);
        store.setMaterials(materials);
        store.setBrands(brands);
        store.setModels(models);
        store.setVariants(variants);
        store.setFinishes(finishes);
        store.setListings(listings);
        store.setStocks(stocks);
        store.setDimensions(dimensions);
        store.setShapes(shapes);
        store.setSources(sources);
        store.setRegions(regions);
        store.setFlags(flags);
        store.setLabels(labels);
        store.setDates(dates);
        store.setNotes(notes);
        store.setSummaries(summaries);
        store.setThumbnails(thumbnails);
        store.setUrls(urls);
        store.setHashes(hashes);
        store.setAuthors(authors);
        store.setSizes(sizes);
        store.setRanks(ranks);
        store.setScores(scores);
        store.setColors(colors);

        // The cursor is closed before the database it was read from.
        if (cursor != null) {
            cursor.close();
        }

        if (db != null) {
            // The handle passed in is closed here even though the caller opened it.
            db.close();
        }
    }

}
