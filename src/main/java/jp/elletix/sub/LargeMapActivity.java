/*
 * Map of spots loaded from the database. onCreate loads the genre keys and icon table, builds a
 * query from them, runs it to fill parallel per-spot arrays, then sets up the map, touch listeners
 * on the routing and stvw buttons and a camera listener, and moves the camera to the spot chosen
 * by the launching intent. The camera listener draws markers through addMarker, and the marker
 * callbacks lead to openListActivity, which hands every array to the list screen. A custom
 * uncaught-exception handler is installed for the activity's lifetime.
 */
package jp.elletix.sub;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.elletix.R;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.GenreLoader;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;
import jp.elletix.db.QueryBuilder;
import jp.elletix.db.SpotListLoader;

public class LargeMapActivity extends FragmentActivity {

    /**
     * Set by the info-window listener and matched against itemNames in openListActivity.
     */
    String selectedName;
    /**
     * Zoom value passed to the initial camera position.
     */
    private float zoom = 18;
    /**
     * Genre key to drawable id, filled by buildGenreIcons; a spot whose genre has no entry makes
     * the Integer unboxing in the camera listener throw.
     */
    HashMap genreIcons;
    private MapView mapView;
    /**
     * Handler that was installed before onCreate, kept to chain to and to restore in onDestroy.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    com.google.android.gms.maps.GoogleMap map;
    /**
     * itemNames and the other per-spot arrays below are parallel: index i in each refers to the
     * same spot, for i below itemCount.
     */
    String[] itemNames;
    int itemCount;
    /**
     * Index into intentLatitudes and intentLongitudes, from the itemPosition extra, or 0 when the
     * extra is absent.
     */
    int selectedPosition;
    private LayoutInflater inflater;
    private String sqlQuery;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    private String[] itemNameKeys;
    String[] genres;
    private String[] genreIds;
    private String[] tags;
    private String[] itemLevels;
    private String[] posts;
    private String[] prefectures;
    private String[] city1Names;
    private String[] city2Names;
    private String[] city3Names;
    private String[] tels;
    private String[] webUrls;
    private String[] albumIds;
    private String[] summaries;
    private String[] features;
    private String[] bizdays;
    private String[] holidays;
    private String[] fees;
    private String[] seats;
    private String[] reservations;
    private String[] parkings;
    private String[] creditCards;
    private String[] wifis;
    private String[] foreigners;
    private String[] barriers;
    private String[] caption1s;
    private String[] caption2s;
    private String[] caption3s;
    private String[] updateDates;
    private String[] routeOrders;
    private String[] pictureUrls;
    private String[] pictureUrls2;
    private String[] pictureUrls3;
    double[] latitudes;
    double[] longitudes;
    /**
     * Coordinates from the launching intent; these, not the database arrays, give the camera
     * target and the plain marker.
     */
    double[] intentLongitudes;
    double[] intentLatitudes;
    private static String pictureBaseUrl = "http://media.example/pictures/";
    String address;
    private String[] markerSnippets;
    private int genreCount;
    private LocationManager locationManager;
    /**
     * Cached fix; findLastLocation only asks the providers while this is null, so a location once
     * found is kept.
     */
    Location lastLocation;
    /**
     * Static so createBitmapFromView can use it; it stays 0 until the first onCreate sets it.
     */
    private static float density;

    //マーカー用のViewをBitmapに変換
    static public Bitmap createBitmapFromView(Context context, View view) {

        DisplayMetrics metrics = new DisplayMetrics();

        // If the context is not an Activity the cast fails, the error is logged and the metrics
        // keep their zero defaults, so the view is measured with zero specs.
        try {
            Activity activity = (Activity) context;
            WindowManager wm = activity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            disp.getMetrics(metrics);
        } catch (Exception e) {
            Log.e("getMetrics", "createDrawableFromView error");
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        view.measure(metrics.widthPixels, metrics.heightPixels);
        // The view is laid out and drawn in a fixed 100 by 36 dp box; with density 2.0 that is 200
        // by 72 pixels. density must already be set, because a zero size makes Bitmap.createBitmap
        // throw.
        view.layout(0, 0, (int) (100 * density), (int) (36 * density));
        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap((int) (100 * density), (int) (36 * density),
                Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Inflates a fresh custom_marker view per call, sets its text and icon, renders it to a bitmap
     * and adds a marker at the given point; the values given to a() and b() come from itemNames[j]
     * and markerSnippets[j], so j must be a valid spot index.
     */
    final void addMarker(double latitude, double longitude, String markerText, int markerIcon, int j) {

        //カスタムマーカーViewを画像変換してGoogleMapに渡す

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cView = inflater.inflate(R.layout.custom_marker, null);

        if (cView == null) {
            cView = inflater.inflate(R.layout.custom_marker, null);
            ((TextView) cView.findViewById(R.id.custom_marker_text)).setText(markerText);
            ((ImageView) cView.findViewById(R.id.custom_marker_icon)).setImageResource(markerIcon);

        } else {
            ((TextView) cView.findViewById(R.id.custom_marker_text)).setText(markerText);
            ((ImageView) cView.findViewById(R.id.custom_marker_icon)).setImageResource(markerIcon);
        }
        map.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)) // Set position.
                .a(itemNames[j]) // Set title.
                .b(markerSnippets[j]) // Set snippet.
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.a(createBitmapFromView(this, cView)))); // Set icon image.
        map.a(new MarkerClickListener(this));

        map.a(new InfoWindowClickListener(this));
    }

    //現在地の取得
    final void findLastLocation() {

        //GPS
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Providers are tried in the order GPS, network, passive, each only while no fix has been
        // found; if all three give null, a toast is shown and the location settings screen is
        // started.
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        //WI-FI・3G
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        //その他
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        //GPS設定画面にジャンプ
        if (lastLocation == null) {
            // If no settings activity exists the exception is ignored and lastLocation stays null,
            // so the touch listeners do nothing further.
            try {
                Toast.makeText(this, "GPSがオフになっています。\n設定画面を起動します。", Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (ActivityNotFoundException e) {
                //pass
            }
        }
    }

    //DBからマップ対象データを取得
    private void loadItems() {

        // The first pass (argument 1) supplies the keys that buildGenreIcons maps to icons; the
        // second pass (argument 0) then replaces genreIds and sets genreCount for buildSqlQuery.
        // buildGenreIcons must run between the two, while genreIds still holds the first set.
        openDatabase();
        GenreLoader.loadGenres(database, 1);
        genreIds = ItemStore.getGenreKeys();
        buildGenreIcons();

        openDatabase();
        GenreLoader.loadGenres(database, 0);
        genreIds = null;
        genreCount = ItemStore.getPosition();
        genreIds = ItemStore.getGenreKeys();
    }

    //DBから詳細データを取得
    private void loadDetails() {

        openDatabase();
        SpotListLoader.loadSpotList(database, sqlQuery);
        // itemCount is read right after the query load and bounds every loop over the per-spot
        // arrays, here and in the camera listener.
        itemCount = ItemStore.getPosition();
        updateDates = ItemStore.getUpdateDates();
        genres = ItemStore.getGenres();
        tags = ItemStore.getTags();
        itemLevels = ItemStore.getRatings();
        latitudes = ItemStore.getLatitudes();
        longitudes = ItemStore.getLongitudes();
        itemNameKeys = ItemStore.getItemNameKeys();
        itemNames = ItemStore.getItemNames();
        posts = ItemStore.getMaterials();
        prefectures = ItemStore.getBrands();
        city1Names = ItemStore.getModels();
        city2Names = ItemStore.getVariants();
        city3Names = ItemStore.getFinishes();
        tels = ItemStore.getListings();
        webUrls = ItemStore.getStocks();
        albumIds = ItemStore.getDimensions();
        summaries = ItemStore.getShapes();
        features = ItemStore.getSources();
        bizdays = ItemStore.getRegions();
        holidays = ItemStore.getFlags();
        fees = ItemStore.getLabels();
        seats = ItemStore.getDates();
        reservations = ItemStore.getNotes();
        parkings = ItemStore.getSummaries();
        creditCards = ItemStore.getThumbnails();
        wifis = ItemStore.getUrls();
        foreigners = ItemStore.getHashes();
        barriers = ItemStore.getAuthors();
        caption1s = ItemStore.getSizes();
        caption2s = ItemStore.getRanks();
        caption3s = ItemStore.getScores();
        routeOrders = ItemStore.getColors();

        //アイテムの画像URLをつくる
        pictureUrls = new String[itemCount];
        pictureUrls2 = new String[itemCount];
        pictureUrls3 = new String[itemCount];
        markerSnippets = new String[itemCount];

        for (int i = 0; i < itemCount; i++) {

            // For genre g, tag t and key k the first URL is the base prefix followed by
            // g/t/k/k_1.jpg; the second and third differ only in the _2 and _3 suffix.
            pictureUrls[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] +
                    "/" + itemNameKeys[i] + "_1" + ".jpg";
            pictureUrls2[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] +
                    "/" + itemNameKeys[i] + "_2" + ".jpg";
            pictureUrls3[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] +
                    "/" + itemNameKeys[i] + "_3" + ".jpg";

            // city1Names holds a string resource name; getIdentifier returns 0 when no such
            // resource exists in the package, and getString then throws.
            int citycode = getResources().getIdentifier(city1Names[i], "string", "jp.elletix");

            // The ja branch puts the resolved city1 name first, then city2 and city3; the other
            // branch reverses all three, so parts A, B, C give ABC or CBA.
            if (LocaleHelper.getLanguageCode() == "ja") {

                markerSnippets[i] = getString(citycode) + city2Names[i] + city3Names[i];

            } else {
                markerSnippets[i] = city3Names[i] + city2Names[i] + getString(citycode);
            }
        }
    }

    //マップ表示用のSQLクエリを構築
    private void buildSqlQuery() {

        String stringCreateSql = "";

        // Parts are appended in genre order, each built from one genre key, its index and the
        // total count; genreIds needs at least genreCount entries, and with genreCount 0 the query
        // is the empty string.
        for (int k = 0; k < genreCount; k++) {

            stringCreateSql = stringCreateSql + QueryBuilder.buildUnionQueryPart(genreIds[k], k, genreCount);
        }
        Log.v("stringCreateSql", "stringCreateSql:" + stringCreateSql);
        this.sqlQuery = stringCreateSql;
    }

    //PinのIconを設定
    private void buildGenreIcons() {

        // Icons are assigned by position: genreIds[k] gets the k-th drawable, so the key order
        // from the database decides which icon each genre shows, and more than 12 keys would index
        // past this array.
        int[] iconIds = {R.drawable.ic_dining_g, R.drawable.ic_shopping_g, R.drawable.ic_scenery_g,
                R.drawable.ic_exhibition_g, R.drawable.ic_experience_g, R.drawable.ic_edoculture_g,
                R.drawable.ic_accommodation_g, R.drawable.ic_service_g, R.drawable.ic_landing_g,
                R.drawable.ic_atm_g, R.drawable.ic_toilet_g, R.drawable.ic_policebox_g};

        genreIcons = new HashMap();

        for (int k = 0; k < genreIds.length; k++) {

            genreIcons.put(genreIds[k], iconIds[k]);
        }
    }

    //リスト画面に移動
    final void openListActivity() {

        int a = 0;

        // Linear search for the first spot whose name equals selectedName; with duplicate names
        // the first one wins, and selectedName must be present.
        while (!itemNames[a].equals(selectedName)) {
            a++;
        }

        // Every per-spot array is passed whole, with itemPosition telling the list screen which
        // entry was chosen; swipeFlag is sent as false.
        Intent intent = new Intent(this, LargeListActivity.class);
        intent.putExtra("itemPosition", a);
        intent.putExtra("pictureUrl", pictureUrls);
        intent.putExtra("pictureUrl2", pictureUrls2);
        intent.putExtra("pictureUrl3", pictureUrls3);
        intent.putExtra("swipeFlag", false);
        intent.putExtra("updateDate", updateDates);
        intent.putExtra("genre", genres);
        intent.putExtra("tag", tags);
        intent.putExtra("itemLevel", itemLevels);
        intent.putExtra("latitude", latitudes);
        intent.putExtra("longitude", longitudes);
        intent.putExtra("itemNameKey", itemNameKeys);
        intent.putExtra("itemName", itemNames);
        intent.putExtra("post", posts);
        intent.putExtra("prefecture", prefectures);
        intent.putExtra("city1", city1Names);
        intent.putExtra("city2", city2Names);
        intent.putExtra("city3", city3Names);
        intent.putExtra("tel", tels);
        intent.putExtra("webUrl", webUrls);
        intent.putExtra("albumId", albumIds);
        intent.putExtra("summary", summaries);
        intent.putExtra("feature", features);
        intent.putExtra("bizday", bizdays);
        intent.putExtra("holiday", holidays);
        intent.putExtra("fee", fees);
        intent.putExtra("seats", seats);
        intent.putExtra("reservation", reservations);
        intent.putExtra("parking", parkings);
        intent.putExtra("creditCard", creditCards);
        intent.putExtra("wifi", wifis);
        intent.putExtra("foreigners", foreigners);
        intent.putExtra("barrier", barriers);
        intent.putExtra("caption1", caption1s);
        intent.putExtra("caption2", caption2s);
        intent.putExtra("caption3", caption3s);
        intent.putExtra("routeOrder", routeOrders);

        // The slide-in transition is applied only after the start call returns; a missing activity
        // is just logged.
        try {
            startActivityForResult(intent, 100);
            this.overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);

        } catch (ActivityNotFoundException e) {

            Log.e("", "ActivityNotFoundException");
        }
    }

    //現在地を逆ジオコーディングして住所を取得
    public String reverseGeocode(final double latitude, final double longitude) throws IOException {

        String address = new String();

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Up to two results are requested but only the first is used, taking its address line at
        // index 1; an empty result gives a fixed message instead, and a geocoder IOException
        // reaches the caller.
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 2);

        if (!addresses.isEmpty()) {

            address = addresses.get(0).getAddressLine(1);

        } else {

            address = "現在地が特定できませんでした。";
        }
        return address;
    }

    //戻るボタン　親Activityに戻る
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is consumed here so the screen closes with the slide-down
        // animation instead of the default transition.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:

                    finish();
                    this.overridePendingTransition(0, R.anim.slide_out_to_bottom);
                    return true;
            }
        }
        // Other keys, and the up event of the back key, get the default handling.
        return super.dispatchKeyEvent(event);
    }

    public void openDatabase() {

        // A new helper is created on every call and the database field is replaced by what it
        // opens, which happens three times during onCreate.
        databaseHelper = new DatabaseHelper(this);

        try {

            databaseHelper.prepareDatabase();
            this.database = databaseHelper.openDatabase();

        } catch (IOException e) {

            // A failure to prepare the database ends the activity with an Error; an SQLException
            // is rethrown unchanged.
            throw new Error("Unable to create database");
        }

        catch (SQLException e) {

            throw e;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_map_view);

        //アイコンを作成するJavaクラスで使用するlayout_widthとlayout_heightをdpに変換
        density = getResources().getDisplayMetrics().density;

        // The previous handler is passed on so that exceptions MapsErrorHandler does not swallow
        // still reach it, and is put back in onDestroy.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new MapsErrorHandler(this, defaultHandler));

        // Order matters: buildSqlQuery needs genreIds and genreCount from loadItems, and
        // loadDetails runs the query it builds.
        loadItems();
        buildSqlQuery();
        loadDetails();

        //マップのViewをセットする
        mapView = (MapView) findViewById(R.id.large_map_view);
        mapView.a(savedInstanceState);

        //座標情報を設定
        Intent intent = getIntent();

        // Both arrays must be present in the intent and hold an entry at selectedPosition; the
        // camera and the plain marker read them there.
        intentLatitudes = intent.getDoubleArrayExtra("latitude");
        intentLongitudes = intent.getDoubleArrayExtra("longitude");
        selectedPosition = intent.getIntExtra("itemPosition", 0);

        int googleApiAvailability = com.google.android.gms.common.b.a(getBaseContext());

        // Any nonzero code skips the map setup, the routing and street view buttons and the
        // camera: there is no map to set up.
        if (googleApiAvailability != 0) {

            com.google.android.gms.common.b.a(googleApiAvailability, this, 10).show();
            return;

        } else {

            map = mapView.getMap();
            map.c().a(true);
            map.a(true);
            Log.v("", "provider" + lastLocation);

            ImageButton routingBtn = (ImageButton) findViewById(R.id.routing);
            routingBtn.setOnTouchListener(new RoutingTouchListener(this));

            ImageButton stvwBtn = (ImageButton) findViewById(R.id.stvw);
            stvwBtn.setOnTouchListener(new StreetViewTouchListener(this));
        }

        // The listener reads itemCount, the per-spot arrays and genreIcons, so it is set only
        // after loadDetails has filled them.
        map.a(new CameraChangeListener(this));

        //インテントの緯度経度にズーム(zoom)したカメラを移動する
        try {
            // An initialization failure is only printed; the camera setup below still runs.
            com.google.android.gms.maps.MapsInitializer.initialize(this);

        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {

            e.printStackTrace();
        }
        // Target is the intent's spot at selectedPosition, with the zoom field's value of 18.
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(intentLatitudes[selectedPosition], intentLongitudes[selectedPosition]))
                .a(zoom)
                .c(0)
                .b(90)
                .build();

        map.a(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position));
    }

    //MapViewのライフサイクルにあわせる
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.b();
        // Restoring the saved handler ends MapsErrorHandler's filtering once the activity is gone.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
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
        mapView.onPause();
        super.onPause();
    }
}
