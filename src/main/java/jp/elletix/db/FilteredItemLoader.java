/*
 * Runs one query against a genre table picked by name and copies every returned row, column by
 * column, into ItemStore. loadOpenItems first reads four bound arrays from ItemStore and, unless
 * ItemStore.getCount() is 0, turns the entries at that index into a latitude/longitude clause. The
 * query binds the tag, filters on openFlag and sorts by the three ZCITY columns. The row count
 * goes to ItemStore.setPosition and sizes 32 parallel arrays, which are then handed to ItemStore
 * setters in a fixed order. The cursor and the database passed in are both closed before
 * returning, and query and qr keep the text of the last call.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Loads rows of one genre table with a given tag whose ZISOPEN equals openFlag. The rows can be
 * limited to a latitude/longitude box chosen by ItemStore.getCount().
 */
public class FilteredItemLoader {
    /**
     * Written into the SQL text as a number rather than bound, so the query matches only rows
     * whose ZISOPEN is 2.
     */
    private static int openFlag = 2;
    /**
     * These four bound arrays are refilled from ItemStore at the start of each load and, being
     * static, keep the last call's arrays afterwards.
     */
    private static double[] latitudeMins ;
    private static double[] latitudeMaxs;
    private static double[] longitudeMins;
    private static double[] longitudeMaxs;
    /**
     * Holds the full SQL text of the most recent load.
     */
    static String query = null;
    /**
     * Evaluated once, when the class is loaded, so this and colum keep the language code from that
     * moment.
     */
    static String lang = LocaleHelper.getLanguageCode();
    static String colum = "ZNAME" + lang;
    /**
     * Area clause of the last load: either empty or four strict comparisons, each starting with "
     * and".
     */
    static String qr = "";

    /**
     * Puts the table name in double quotes and doubles any quote inside it, so the whole category
     * stays one SQLite identifier; category Food gives "ZTFood".
     */
    private static String quoteTable(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }


    /**
     * db must be open when passed in, and it is closed before this returns, so the caller cannot
     * use the same handle again; category is appended to ZT to form the table name.
     */
    public static void loadOpenItems(SQLiteDatabase db, String category, String tag) {
        // The area bounds come from ItemStore.
        // All four are read at the same range index, so each needs at least index + 1 entries.
        latitudeMaxs  = ItemStore.getMaxLatitudes();
        latitudeMins = ItemStore.getMinLatitudes();
        longitudeMaxs = ItemStore.getMaxLongitudes();
        longitudeMins = ItemStore.getMinLongitudes();

        // range index 0 means no area restriction
        if (ItemStore.getCount() == 0) {
            qr = "";
        } else {
            // Worked example: with getCount() = 2 and index 2 holding max latitude 35.7, min
            // latitude 35.6, max longitude 139.8 and min longitude 139.7, qr becomes " and
            // ZLATITUDE < 35.7 and ZLATITUDE > 35.6 and ZLONGITUDE < 139.8 and ZLONGITUDE >
            // 139.7"; the comparisons are strict, so a row lying exactly on an edge is left out.
            qr = " and ZLATITUDE < " + latitudeMaxs[ItemStore.getCount()] + " and ZLATITUDE > " + latitudeMins[ItemStore.getCount()] + " and ZLONGITUDE < " + longitudeMaxs[ItemStore.getCount()] + " and ZLONGITUDE > " + longitudeMins[ItemStore.getCount()];
        }

        // For category Food and an empty qr this gives select * from "ZTFood" where ZTAG = ? and
        // ZISOPEN = 2 followed by the order clause; only the tag travels as a bound argument,
        // while the flag and the bounds are part of the SQL text.
        query = "select * from " + quoteTable("ZT" + category) + " where ZTAG = ? and ZISOPEN = " + openFlag + " " + qr + " order by ZCITY1,ZCITY2,ZCITY3";

        ItemStore store = new ItemStore();
        // String.valueOf turns a null tag into the text null, which is then bound as that string.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(tag) });
        // Every array size below and the loop bound are read back through ItemStore.getPosition(),
        // so they depend on it returning the row count passed here.
        store.setPosition(cursor.getCount());

        String[] timestamps = new String[ItemStore.getPosition()];
        String[] categories = new String[ItemStore.getPosition()];
        String[] series = new String[ItemStore.getPosition()];
        String[] ratings = new String[ItemStore.getPosition()];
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

        // With no rows there is nothing to move to and the loop body never runs, so every array
        // stays zero-length.
        cursor.moveToFirst();
        for (int i = 0; i < ItemStore.getPosition(); i++) {
            // Each column index is looked up by name again on every row; every named column must
            // exist in the genre table, because a missing name gives getColumnIndex -1.
            timestamps[i] = cursor.getString(cursor.getColumnIndex("ZUPDATEDATE"));
            categories[i] = cursor.getString(cursor.getColumnIndex("ZGENRE"));
            series[i] = cursor.getString(cursor.getColumnIndex("ZTAG"));
            ratings[i] = cursor.getString(cursor.getColumnIndex("ZITEMLEVEL"));
            // Latitude and longitude are read as doubles into weights and lengths; every other
            // column is read as text.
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
            // Stepping one row per index keeps slot i holding row i in ZCITY1, ZCITY2, ZCITY3
            // order across all 32 arrays.
            cursor.moveToNext();
        }

        // Arrays are paired with setters by position. ZUPDATEDATE values go to setUpdateDates.
        store.setUpdateDates(timestamps);
        store.setGenres(categories);
        store.setTags(series);
        store.setRatings(ratings);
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
            // Closing the passed-in handle here means each load needs a newly opened database.
            db.close();
        }
    }
}
