/*
 * Shows a map of a route, a set of spots or a single place, chosen by intent extras, with a list
 * of the same items on the other side of a front/back flip. onCreate reads the extras, draws lines
 * and markers for the map type, places the camera, and then builds the list. Each database load
 * goes through ItemStore, whose columns the next loader overwrites. So each step copies what it
 * needs into fields right after its load, and later steps read those fields. Route items are
 * loaded first, then the query built from them, then the item rows.
 */
package jp.elletix.tab4;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.elletix.R;
import jp.elletix.genre.SubgenreAdapter;
import jp.elletix.genre.SubgenreItem;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.ItemStore;
import jp.elletix.db.ItemTableLoader;
import jp.elletix.db.LocaleHelper;
import jp.elletix.db.PictureItemLoader;
import jp.elletix.db.QueryBuilder;
import jp.elletix.db.RouteItemLoader;
import jp.elletix.db.RoutePointLoader;
import jp.elletix.db.SpotLoader;
import jp.elletix.sub.LargeListActivity;
import jp.elletix.sub.SubActivity;

/**
 * Listener classes in this package receive this activity in their constructors and call back into
 * its package-private methods.
 */
public class FrontBackSwitchActivity extends FragmentActivity {

    // DB
    private DatabaseHelper dbHelper;
    /**
     * Handle from the most recent openDatabase call; each load method reopens it, replacing the
     * previous helper and handle.
     */
    private SQLiteDatabase database;

    // 地図
    private MapView mapView;
    /**
     * Default uncaught-exception handler that was in place before onCreate installed
     * GlThreadExceptionHandler; onDestroy restores it.
     */
    private Thread.UncaughtExceptionHandler originalHandler;
    private String name;
    private String mapType;
    private String mapKey;
    /**
     * Camera target taken from the intent extras, 0 when absent; it is independent of the
     * coordinates of any loaded item.
     */
    private double latitude;
    private double longitude;
    /**
     * Camera zoom, pitch and heading, replaced in onCreate by the intent extras, which fall back
     * to 15, 0 and 0.
     */
    private float zoomLevel = 15;
    private int pitch = 0;
    private int heading = 0;

    /**
     * Row counts of the last route-point, route-item and item loads; each drawing loop is bounded
     * by its own count.
     */
    private int routeCount;
    private int pointCount;
    /**
     * Query built by buildRouteSql from the route items, then run by loadSpotsData and again by
     * loadPictureUrls.
     */
    private String routeSql;
    private int itemCount;

    /**
     * Filled only by loadAllData; initListing pairs each key with an icon by position.
     */
    private String[] genreKeys;
    private String[] genre;
    private String[] tag;
    private String[] itemLevel;
    /**
     * Shared by two loads: loadRoutePoints fills them with route points, and loadSpotsData then
     * replaces them with item coordinates, so their contents depend on the last call.
     */
    private double[] latitudes;
    private double[] longitudes;
    private String[] itemNameKey;
    private String[] itemName;

    private String[] prefecture;
    private String[] city1;
    private String[] city2;
    private String[] city3;

    private String[] tel;
    private String[] webUrl;
    private String[] albumId;
    
    private String label;
    private String[] updateDate;
    private String[] post;
    private String[] summary;
    private String[] feature;
    private String[] bizday;
    private String[] holiday;
    private String[] fee;
    private String[] seats;
    private String[] reservation;
    private String[] parking;
    private String[] creditCard;
    private String[] wifi;
    private String[] foreigners;
    private String[] barrier;
    private String[] caption1;
    private String[] caption2;
    private String[] caption3;
    /**
     * Per-item order text, taken from the store's colour column; drawSpots parses it as a 1-based
     * pin number, and populateList shows it unless it is "-".
     */
    private String[] routeOrder;

    private static String pictureBaseUrl = "http://app.example/pictures/";
    /**
     * Three photo URLs per item, filled by loadPictureUrls and sent as a set to the detail screen.
     */
    private String[] pictureUrls, pictureUrls2, pictureUrls3;

    // リスト
    private HashMap whiteIconMap;
    /**
     * Maps a genre key to a drawable id; populateList reads icons from this map by each item's
     * genre.
     */
    private HashMap greenIconMap;

    /**
     * Numbered pin drawables: index i holds pin number i + 1.
     */
    private int[] pinIcons = {
            R.drawable.ic_pinr_1,  R.drawable.ic_pinr_2,  R.drawable.ic_pinr_3,  R.drawable.ic_pinr_4,  R.drawable.ic_pinr_5,
            R.drawable.ic_pinr_6,  R.drawable.ic_pinr_7,  R.drawable.ic_pinr_8,  R.drawable.ic_pinr_9,  R.drawable.ic_pinr_10,
            R.drawable.ic_pinr_11, R.drawable.ic_pinr_12, R.drawable.ic_pinr_13, R.drawable.ic_pinr_14, R.drawable.ic_pinr_15,
            R.drawable.ic_pinr_16, R.drawable.ic_pinr_17, R.drawable.ic_pinr_18, R.drawable.ic_pinr_19, R.drawable.ic_pinr_20
    };

    /**
     * Index-aligned with genreKeys by initListing, so genreKeys needs no more than these twelve
     * entries.
     */
    private int[] whiteIcons = {
            R.drawable.ic_dining_w,       R.drawable.ic_shopping_w,        R.drawable.ic_scenery_w,
            R.drawable.ic_exhibition_w,   R.drawable.ic_experience_w,      R.drawable.ic_edoculture_w,
            R.drawable.ic_accommodation_w, R.drawable.ic_service_w,         R.drawable.ic_landing_w,
            R.drawable.ic_atm_w,          R.drawable.ic_toilet_w,          R.drawable.ic_policebox_w
    };

    private int[] greenIcons = {
            R.drawable.ic_dining_g,       R.drawable.ic_shopping_g,        R.drawable.ic_scenery_g,
            R.drawable.ic_exhibition_g,   R.drawable.ic_experience_g,      R.drawable.ic_edoculture_g,
            R.drawable.ic_accommodation_g, R.drawable.ic_service_g,         R.drawable.ic_landing_g,
            R.drawable.ic_atm_g,          R.drawable.ic_toilet_g,          R.drawable.ic_policebox_g
    };

    // 選択項目
    String selectedItemName;

    // GoogleMap
    GoogleMap googleMap;

    /**
     * Decodes the drawable and draws it onto a new ARGB_4444 bitmap 80 pixels wider and taller,
     * offset by 40, so a 48x48 icon becomes a 128x128 bitmap with a 40-pixel empty margin on every
     * side.
     */
    private Bitmap createPaddedBitmap(Integer resource_id) {
        Bitmap orig = BitmapFactory.decodeResource(getResources(), resource_id);
        Bitmap b = Bitmap.createBitmap(orig.getWidth() + 80, orig.getHeight()+80, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(orig, 40, 40, new Paint(Paint.FILTER_BITMAP_FLAG));

        return b;
    }

    /**
     * Adds one straight polyline segment between two points in the tgblue colour; drawRoute calls
     * it once for each consecutive pair of route points.
     */
    private void drawRouteLine(double lati1, double long1, double lati2, double long2) {
        Resources res = getResources();
        googleMap.addPolyline(
                new PolylineOptions().add(new LatLng(lati1, long1), new LatLng(lati2, long2))
                .a(8.0F)
                .color(res.getColor(R.color.tgblue))
        );
    }

    /**
     * A resource id of 0 selects the default marker, which drawRoute uses for the route's end
     * points and drawComplex for its single place; the pin paths pass a drawable id.
     */
    private void addMarker(double latitude, double longitude, int resource_id, String title, String snippet) {
        BitmapDescriptor bitmap;
        if (resource_id == 0) {
            bitmap = BitmapDescriptorFactory.defaultMarker();
        } else {
            bitmap = BitmapDescriptorFactory.a(resource_id);
        }

        googleMap.addMarker(
                new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .a(title)
                .b(snippet)
                .icon(bitmap)
        );

        googleMap.a(new MarkerClickListener(this));
        googleMap.a(new MarkerSelectedListener(this));
    }

    /**
     * Builds the address line for item index into the label field. city1 names a string resource
     * in the jp.elletix package, looked up through getIdentifier, and is joined with city2 and
     * city3 in one of two orders picked by the language code. The city arrays must already be
     * filled by loadSpotsData.
     */
    private void buildLabel(int index) {
        Resources res = getResources();
        int resId = getResources().getIdentifier(city1[index], "string", "jp.elletix");
        String currentLanguage = LocaleHelper.getLanguageCode();

        if (currentLanguage == "ja")
            label = res.getString(resId) + city2[index] + city3[index];
        else
            label = city3[index] + city2[index] + res.getString(resId);
    }

    /**
     * Loads the points, then the route items and their query; the route items must come before
     * buildRouteSql, which reads genre and itemNameKey.
     */
    private void drawRoute() {
        loadRoutePoints();
        loadRouteInfo();
        buildRouteSql(routeCount);

        // Connects consecutive points and puts default markers on the first and last. With 5
        // points, i runs 0..3: the start marker goes on point 0 when i is 0, and the end marker on
        // point 4 when i is 3; with 2 points both go on at i 0. Fewer than two points draw nothing.
        for (int i = 0; i < pointCount - 1; i++) {
            drawRouteLine(latitudes[i], longitudes[i], latitudes[i + 1], longitudes[i + 1]);
            if (i == 0) {
                addMarker(latitudes[i], longitudes[i], 0, null, null);
            }
            if (i == pointCount - 2) {
                addMarker(latitudes[i + 1], longitudes[i + 1], 0, null, null);
            }
        }

        // Replaces latitudes and longitudes with the item coordinates, so the loop below marks
        // items rather than route points, with item i getting pin i + 1.
        loadSpotsData();

        for (int i = 0; i < itemCount; i++) {
            buildLabel(i);
            addMarker(latitudes[i], longitudes[i], pinIcons[i], itemName[i], label);
        }
    }

    /**
     * Marks each item with the pin whose number is its routeOrder value; for example, "3" selects
     * pinIcons[2], which is ic_pinr_3.
     */
    private void drawSpots() {
        loadRouteInfo();
        buildRouteSql(routeCount);
        loadSpotsData();

        for (int i = 0; i < itemCount; i++) {
            buildLabel(i);
            addMarker(latitudes[i], longitudes[i], pinIcons[Integer.parseInt(routeOrder[i]) - 1], itemName[i], label);
        }         
    }

    /**
     * Marks only the first loaded item, with the default marker, after logging its coordinates; at
     * least one item row is needed.
     */
    private void drawComplex() {
        loadRouteInfo();
        buildRouteSql(routeCount);
        loadSpotsData();

        Log.v("Complex", "Complex/" + latitudes[0] + "/" + longitudes[0]);

        buildLabel(0);
        addMarker(latitudes[0], longitudes[0], 0, itemName[0], label);
    }

    /**
     * Copies the point count and coordinates right after the load, since the next loader
     * overwrites ItemStore.
     */
    private void loadRoutePoints() {
        openDatabase();
        RoutePointLoader.loadRoutePoints(database, mapKey);
        pointCount = ItemStore.getPosition();
        latitudes = ItemStore.getLatitudes();
        longitudes = ItemStore.getLongitudes();
    }

    /**
     * Loads the route's items for mapKey and copies the genre, order and name-key columns that
     * buildRouteSql and the drawing paths read.
     */
    private void loadRouteInfo() {
        openDatabase();
        RouteItemLoader.loadRouteItems(database, mapKey);
        routeCount = ItemStore.getPosition();
        genre = ItemStore.getGenres();
        routeOrder = ItemStore.getColors();
        itemNameKey = ItemStore.getItemNameKeys();
    }

    /**
     * Concatenates one QueryBuilder fragment per route item, passing the item's index and the
     * total count; a count of 0 leaves routeSql as an empty string.
     */
    private void buildRouteSql(int count) {
        String sql = "";

        for (int i = 0; i < count; i++) {
            String gen = genre[i];
            String tag = itemNameKey[i];
            String wr = QueryBuilder.buildItemNameQuery(gen, tag, i, count);
            sql += wr;
        }

        Log.v("createGetRouteItemSql", "createGetRouteItemSql:" + sql);
        routeSql = sql;
    }

    /**
     * Runs routeSql and copies the count, coordinates, names and the three address parts that
     * buildLabel uses.
     */
    private void loadSpotsData() {
        openDatabase();
        ItemTableLoader.loadItems(database, routeSql);

        itemCount = ItemStore.getPosition();
        latitudes = ItemStore.getLatitudes();
        longitudes = ItemStore.getLongitudes();
        itemName = ItemStore.getItemNames();

        city1 = ItemStore.getModels();
        city2 = ItemStore.getVariants();
        city3 = ItemStore.getFinishes();
    }

    /**
     * Walks itemName up to the first entry equal to selectedItemName; position keeps pace with i,
     * so a match at index 2 opens the detail screen at 2. The name is expected to be present.
     */
    final void selectMatchingItem() {
        int position = 0;
        String sub = selectedItemName;

        for (int i = 0; itemName[i].equals(sub) != true; i++) {
            position++;
        }

        openDetailActivity(position);
    }

    /**
     * Needs genreKeys from loadAllData and routeSql from buildRouteSql, so it runs last in
     * onCreate; genreKeys[i] is paired with the i-th icon of each set.
     */
    private void initListing() {
        whiteIconMap = new HashMap();
        for (int i = 0; i < genreKeys.length; i++) {
            whiteIconMap.put(genreKeys[i], whiteIcons[i]);
        }

        greenIconMap = new HashMap();
        for (int i = 0; i < genreKeys.length; i++) {
            greenIconMap.put(genreKeys[i], greenIcons[i]);
        }

        // loadPictureUrls reloads ItemStore, so populateList counts the rows of that load.
        pictureUrls = loadPictureUrls(routeSql);
        populateList();
    }

    /**
     * Builds one row per item of the last ItemStore load: the picture URL, a numbered name, the
     * address label and the padded green genre icon.
     */
    private void populateList() {
        List<SubgenreItem> list = new ArrayList<SubgenreItem>();
        ListView listView = (ListView)findViewById(R.id.recommend_list_view);

        for (int i = 0; i < ItemStore.getPosition(); i++) {
            int labelCount = i + 1;
            buildLabel(i);
            String str = "";
            // A routeOrder of "-" falls back to the 1-based row number, so the third row shows
            // "3".
            if (routeOrder[i].equals("-"))
                str = Integer.toString(labelCount);
            else
                str = routeOrder[i];

            list.add(
                new SubgenreItem(
                    pictureUrls[i],
                    str + " " + itemName[i],
                    label,
                    createPaddedBitmap((Integer) greenIconMap.get(genre[i]))
                )
            );
        }

        SubgenreAdapter adpt = new SubgenreAdapter(
                this,
                R.layout.subgenre_item_item,
                list
        );

        listView.setAdapter(adpt);
        // Row taps go to ListItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new ListItemClickListener(this));

        // This local TextView hides the label field inside this method only; buildLabel above
        // still writes the field.
        TextView label = (TextView)findViewById(R.id.recommend_list_text);
        label.setText(name);
    }

    /**
     * Runs routeSql through SpotLoader and builds three URLs per row from genre, tag and item-name
     * key. For genre G, tag T and key K, the first URL is the base followed by G/T/K/K_1.jpg, and
     * the other two end in _2 and _3. It also fills pictureUrls2 and pictureUrls3 for
     * openDetailActivity.
     */
    private String[] loadPictureUrls(String query) {
        openDatabase();
        SpotLoader.loadSpots(database, routeSql);
        String[] gr = ItemStore.getGenres();
        String[] se = ItemStore.getTags();
        String[] pr = ItemStore.getItemNameKeys();
        pictureUrls = new String[ItemStore.getPosition()];
        pictureUrls2 = new String[ItemStore.getPosition()];
        pictureUrls3 = new String[ItemStore.getPosition()];

        for (int i = 0; i < ItemStore.getPosition(); i++) {
            pictureUrls[i] = pictureBaseUrl + gr[i] + "/" + se[i] + "/" + pr[i] + "/" + pr[i] + "_1.jpg";
            pictureUrls2[i] = pictureBaseUrl + gr[i] + "/" + se[i] + "/" + pr[i] + "/" + pr[i] + "_2.jpg";
            pictureUrls3[i] = pictureBaseUrl + gr[i] + "/" + se[i] + "/" + pr[i] + "/" + pr[i] + "_3.jpg";
        }

        return pictureUrls;
    }

    // Copies the columns of the most recent query result held by ItemStore
    private void loadAllData() {
        // In onCreate this runs after the drawing, so it picks up the rows left by loadSpotsData,
        // including the columns that no earlier step copied.
        genreKeys = ItemStore.getGenreKeys();
        updateDate = ItemStore.getUpdateDates();
        genre = ItemStore.getGenres();
        tag = ItemStore.getTags();
        itemLevel = ItemStore.getRatings();
        latitudes = ItemStore.getLatitudes();
        longitudes = ItemStore.getLongitudes();
        itemNameKey = ItemStore.getItemNameKeys();
        itemName = ItemStore.getItemNames();
        post = ItemStore.getMaterials();
        prefecture = ItemStore.getBrands();
        city1 = ItemStore.getModels();
        city2 = ItemStore.getVariants();
        city3 = ItemStore.getFinishes();
        tel = ItemStore.getListings();
        webUrl = ItemStore.getStocks();
        albumId = ItemStore.getDimensions();
        summary = ItemStore.getShapes();
        feature = ItemStore.getSources();
        bizday = ItemStore.getRegions();
        holiday = ItemStore.getFlags();
        fee = ItemStore.getLabels();
        seats = ItemStore.getDates();
        reservation = ItemStore.getNotes();
        parking = ItemStore.getSummaries();
        creditCard = ItemStore.getThumbnails();
        wifi = ItemStore.getUrls();
        foreigners = ItemStore.getHashes();
        barrier = ItemStore.getAuthors();
        caption1 = ItemStore.getSizes();
        caption2 = ItemStore.getRanks();
        caption3 = ItemStore.getScores();
    }

    /**
     * Builds a FlipAnimation between the front and back views around the centre of the back view,
     * for example 240,400 for a 480x800 view, and runs it on the enclosing layout. Passing reverse
     * as true calls reverse() first. Returns early if either view is absent.
     */
    void flipCard(boolean reverse) {
        RelativeLayout rlayout = (RelativeLayout)findViewById(R.id.layout);
        View front = findViewById(R.id.view_front);
        View back = findViewById(R.id.view_back);

        if (front == null || back == null) {
            return;
        }

        FlipAnimation anim = new FlipAnimation(front, back, back.getWidth() / 2, back.getHeight() / 2);

        if (reverse) anim.reverse();

        rlayout.startAnimation(anim);
    }

    /**
     * Sends every column array plus the chosen index to SubActivity, with swipeFlag set to true,
     * under request code 100 and with the slide-in transition; a missing activity is only logged.
     */
    public void openDetailActivity(int position) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.putExtra("itemPosition", position);

        intent.putExtra("pictureUrl", pictureUrls);
        intent.putExtra("pictureUrl2", pictureUrls2);
        intent.putExtra("pictureUrl3", pictureUrls3);
        intent.putExtra("swipeFlag", true);
        intent.putExtra("updateDate", updateDate);
        intent.putExtra("genre", genre);
        intent.putExtra("tag", tag);
        intent.putExtra("itemLevel", itemLevel);
        intent.putExtra("latitude", latitudes);
        intent.putExtra("longitude", longitudes);
        intent.putExtra("itemNameKey", itemNameKey);
        intent.putExtra("itemName", itemName);
        intent.putExtra("post", post);
        intent.putExtra("prefecture", prefecture);
        intent.putExtra("city1", city1);
        intent.putExtra("city2", city2);
        intent.putExtra("city3", city3);
        intent.putExtra("tel", tel);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("albumId", albumId);
        intent.putExtra("summary", summary);
        intent.putExtra("feature", feature);
        intent.putExtra("bizday", bizday);
        intent.putExtra("holiday", holiday);
        intent.putExtra("fee", fee);
        intent.putExtra("seats", seats);
        intent.putExtra("reservation", reservation);
        intent.putExtra("parking", parking);
        intent.putExtra("creditCard", creditCard);
        intent.putExtra("wifi", wifi);
        intent.putExtra("foreigners", foreigners);
        intent.putExtra("barrier", barrier);
        intent.putExtra("caption1", caption1);
        intent.putExtra("caption2", caption2);
        intent.putExtra("caption3", caption3);
        intent.putExtra("routeOrder", routeOrder);

        try {
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
        } catch (ActivityNotFoundException e) {
            Log.e("", "ActivityNotFoundException");
        }
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        // Back on key-down finishes the activity with the slide-out-to-bottom exit and consumes
        // the event; all other keys and key-ups go to the default dispatch.
        if (event.getAction()==KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_to_bottom);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates a new DatabaseHelper on each call and replaces database; an IOException while
     * preparing becomes an Error, and an SQLException propagates unchanged.
     */
    public void openDatabase() {
        dbHelper = new DatabaseHelper(this);

        try {
            dbHelper.prepareDatabase();
            database = dbHelper.openDatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    /**
     * Loads picture items for three fixed arguments and passes the columns straight from
     * ItemStore, leaving this activity's fields as they were.
     */
    public void openLargeListActivity() {
        openDatabase();
        PictureItemLoader.loadPictureItems(database, "Service", "Parking", "COGICOGI");

        Intent intent = new Intent(this, LargeListActivity.class);
        intent.putExtra("pictureUrl", ItemStore.getPictureUrls());
        intent.putExtra("genre", ItemStore.getGenres());
        intent.putExtra("itemName", ItemStore.getItemNames());
        intent.putExtra("city1", ItemStore.getModels());
        intent.putExtra("city2", ItemStore.getVariants());
        intent.putExtra("city3", ItemStore.getFinishes());
        intent.putExtra("tel", ItemStore.getListings());
        intent.putExtra("webUrl", ItemStore.getStocks());
        intent.putExtra("feature", ItemStore.getSources());
        intent.putExtra("bizday", ItemStore.getRegions());
        intent.putExtra("holiday", ItemStore.getFlags());
        intent.putExtra("fee", ItemStore.getLabels());
        intent.putExtra("seats", ItemStore.getDates());
        intent.putExtra("reservation", ItemStore.getNotes());
        intent.putExtra("parking", ItemStore.getSummaries());
        intent.putExtra("creditCard", ItemStore.getThumbnails());
        intent.putExtra("wifi", ItemStore.getUrls());
        intent.putExtra("foreigners", ItemStore.getHashes());
        intent.putExtra("barrier", ItemStore.getAuthors());

        try {
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
        } catch (ActivityNotFoundException e) {
            Log.e("", "ActivityNotFoundException");
        }
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front_back);

        // Put back in onDestroy.
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new GlThreadExceptionHandler(this, originalHandler));

        // リストボタン
        ImageButton listb = (ImageButton)findViewById(R.id.to_list_button);
        listb.setImageResource(R.drawable.ic_list);
        listb.setOnTouchListener(new ShowListTouchListener(this));

        // 地図ボタン
        ImageButton mapb = (ImageButton)findViewById(R.id.to_map_button);
        mapb.setImageResource(R.drawable.ic_map);
        mapb.setOnTouchListener(new ShowMapTouchListener(this));

        // インテントから情報を取得
        Intent mapIntent = getIntent();
        // The extras must be read before drawing, since mapType picks the drawing path and mapKey
        // selects the database rows.
        name = mapIntent.getStringExtra("name");
        mapType = mapIntent.getStringExtra("mapType");
        mapKey = mapIntent.getStringExtra("mapKey");
        latitude = mapIntent.getDoubleExtra("latitude", 0);
        longitude = mapIntent.getDoubleExtra("longitude", 0);
        zoomLevel = mapIntent.getFloatExtra("zoomLevel", (float)15);
        pitch = mapIntent.getIntExtra("pitch", 0);
        heading = mapIntent.getIntExtra("heading", 0);

        // Only this mapKey value gets the link button, wired to OpenDialogTouchListener.
        if (mapKey.equals("TORIAEZUSAKUJO")) {
            ImageButton linkb = (ImageButton)findViewById(R.id.recommend_link_button);
            linkb.setImageResource(R.drawable.ic_link);
            linkb.setOnTouchListener(new OpenDialogTouchListener(this));
        }

        // Gets to GoogleMap from the MapView and does initialization stuff
        mapView = (MapView)findViewById(R.id.recommend_map_view);
        mapView.a(savedInstanceState);

        // 地図名
        TextView label = (TextView)findViewById(R.id.recommend_map_text);
        label.setText(name);

        googleMap = mapView.getMap();
        googleMap.c().a(true);
        googleMap.a(true);
        googleMap.a(new CameraChangeListener(this));

        try {
            // If Play services are missing, the exception is printed and startup continues.
            MapsInitializer.initialize(this);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // ルート
        if (mapType.equals("ROUTE")) {
            drawRoute();
        // 周辺
        } else if (mapType.equals("SPOT")) {
            drawSpots();
        // 複合
        } else if (mapType.equals("COMPLEX")) {
            drawComplex();
        }

        // Updates the location and zoom of the MapView
        CameraPosition cameraPosition =
            new CameraPosition.Builder().target(new LatLng(latitude, longitude)).a(zoomLevel).c(heading).b(pitch).build();

        // The camera targets the intent's coordinates, independent of where the markers were
        // drawn.
        googleMap.a(CameraUpdateFactory.newCameraPosition(cameraPosition));

        try {
            // Runs after drawing because both calls read ItemStore and routeSql as the draw path
            // left them; only SQLException is caught here.
            loadAllData();
            initListing();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.b();
        // Restores the handler saved in onCreate, so the replacement does not outlive this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.c();
    }

     @Override
    public void onResume() {
        mapView.a();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity itself.
        mapView.onPause();
        super.onPause();
    }
}
