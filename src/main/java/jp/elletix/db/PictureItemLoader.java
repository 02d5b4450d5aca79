/*
 * Loads the rows of one genre table that match both a tag and an item key, copies all their
 * columns into ItemStore and builds three picture URLs for each row. The table name is quoted from
 * the category, tag and key are bound as text, and rows come back ordered by ZCITY1, ZCITY2,
 * ZCITY3. The row count, set through ItemStore.setPosition, sizes 35 arrays: 32 are read from
 * columns and 3 are built from path plus the row's genre, tag and item key. After the setters run,
 * the cursor and the database passed in are closed.
 */
package jp.elletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PictureItemLoader {
    /**
     * Base for every picture URL; it already ends in a slash, so the genre is appended to it
     * directly.
     */
    private static String path = "http://photo-host.example/pictures/";
    /**
     * SQL text of the most recent load, kept after the call returns.
     */
    static String query = null;

    /**
     * Puts the table name in double quotes and doubles any quote inside it; category Food becomes
     * "ZTFood".
     */
    private static String quoteTable(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }


    /**
     * tel1 is bound to ZITEMNAMEKEY; db is closed at the end, so the caller cannot use it
     * afterwards.
     */
    public static void loadPictureItems(SQLiteDatabase db,String category,String tag,String tel1) {
        query = "select * from " + quoteTable("ZT" + category) + " where ZTAG = ? and ZITEMNAMEKEY = ? order by ZCITY1,ZCITY2,ZCITY3";

        ItemStore store = new ItemStore();
        // String.valueOf turns a null tag or key into the text null, which is then bound as that
        // string.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(tag), String.valueOf(tel1) });
        // Array sizes and the loop bound are read back via ItemStore.getPosition(), so they rely
        // on it returning this count.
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
        String[] keywords = new String[ItemStore.getPosition()];
        String[] captions = new String[ItemStore.getPosition()];
        String[] headlines = new String[ItemStore.getPosition()];

        // With no rows the loop does not run and all 35 arrays stay zero-length.
        cursor.moveToFirst();
        for (int i = 0; i < ItemStore.getPosition(); i++) {
            timestamps[i] = cursor.getString(cursor.getColumnIndex("ZUPDATEDATE"));
            categories[i] = cursor.getString(cursor.getColumnIndex("ZGENRE"));
            series[i] = cursor.getString(cursor.getColumnIndex("ZTAG"));
            ratings[i] = cursor.getString(cursor.getColumnIndex("ZITEMLEVEL"));
            // Only latitude and longitude are read with getDouble; the other column values are
            // text.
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
            // picture URLs: <path><genre>/<tag>/<key>/<key>_N.jpg
            keywords[i] = path + categories[i] + "/" + series[i] + "/" + productCodes[i] + "/" + productCodes[i] + "_1.jpg";
            // Worked example: genre G, tag T and item key K give path followed by G/T/K/K_1.jpg,
            // G/T/K/K_2.jpg and G/T/K/K_3.jpg; a null genre, tag or key appears as the text null
            // inside the URL.
            captions[i] = path + categories[i] + "/" + series[i] + "/" + productCodes[i] + "/" + productCodes[i] + "_2.jpg";
            headlines[i] = path + categories[i] + "/" + series[i] + "/" + productCodes[i] + "/" + productCodes[i] + "_3.jpg";
            // Moving on only after the URLs are built keeps them tied to the same row as the
            // values read above.
            cursor.moveToNext();
        }

        // Arrays are paired with setters by position. ZUPDATEDATE values go to setUpdateDates, and
        // keywords, captions and headlines hold the _1, _2 and _3 URLs.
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
        store.setPictureUrls(keywords);
        store.setPictureUrls2(captions);
        store.setPictureUrls3(headlines);

        // The cursor is closed before the database it was read from.
        if (cursor != null) {
            cursor.close();
        }

        if (db != null) {
            // The passed-in database is closed, so each load needs a newly opened one.
            db.close();
        }
    }
}
