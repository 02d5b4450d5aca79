/*
 * Map screen fragment. During onCreate it runs the db loaders in a fixed order and, after each
 * one, copies counts and columns out of ItemStore's static getters into parallel area, genre and
 * item arrays. onCreateView keeps an inflater and the screen density, then calls initMap, which
 * hands a CameraChangeHandler to the map; that handler draws markers through addMarkerWithCircle
 * and addCustomMarker. Clicking a spot's bubble leads to openDetailActivity, which sends the
 * chosen index and the item arrays to SubActivity. MapCrashHandler is installed in onCreate and
 * the previous handler is put back in onDestroy.
 */
package jp.elletix.genre;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.HashMap;

import jp.elletix.R;
import jp.elletix.db.AreaLoader;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.GenreLoader;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;
import jp.elletix.db.QueryBuilder;
import jp.elletix.db.SpotListLoader;
import jp.elletix.sub.SubActivity;

/**
 * Map screen that loads areas and spots from the database once in onCreate, then redraws
 * markers whenever the camera moves.
 */
public class NestMapFragment extends Fragment {

	/**
	 * Holds the genre query text built by buildInClause, which loadItems passes to SpotListLoader.
	 * It is an empty string when genreTypeCount is 0.
	 */
	private String sqlInClause;
	/**
	 * Replaced on each openDatabase call, so every loader works on the connection opened just
	 * before it.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper databaseHelper;

	/**
	 * Count and keys from the second genre load (flag 0) in loadGenreCodes; buildInClause iterates
	 * over these.
	 */
	private int genreTypeCount;
	private String[] genreCodes;
	/**
	 * These four arrays are parallel area rows indexed 0 to areaCount-1; areaKeys becomes each
	 * area marker's snippet.
	 */
	int areaCount;
	double[] areaLatitudes;
	double[] areaLongitudes;
	String[] areaNames;
	String[] areaKeys;
	
	/**
	 * The item arrays below are parallel and indexed 0 to itemCount-1. That index is what
	 * openDetailActivity sends as itemPosition.
	 */
	int itemCount;
	private String[] updateDates;
	String[] genres;
	private String[] tags;
	private String[] itemLevels;
	double[] itemLatitudes;
	double[] itemLongitudes;
	private String[] itemNameKeys;
	String[] itemNames;
	private String[] prefectures;
	private String[] posts;
	private String[] city1s;
	private String[] city2s;
	private String[] city3s;
	private String[] tels;
	private String[] webUrls;
	private String[] summaries;
	private String[] albumIds;
	
	private String[] featureList;
	private String[] bizdayList;
	private String[] holidayList;
	private String[] feeList;
	private String[] seatList;
	private String[] reservationList;
	private String[] parkingList;
	private String[] creditCardList;
	private String[] wifiList;
	private String[] foreignersList;
	private String[] barrierList;
	
	private String[] caption1List;
	private String[] caption2List;
	private String[] caption3List;

	/**
	 * Per-item address line built in loadItems and used as the custom marker's snippet.
	 */
	String[] itemSnippets;
	private String[] routeOrderList;

	private String[] pictureUrls;
	private String[] pictureUrls2;
	private String[] pictureUrls3;
	private static String pictureBaseUrl = "http://media.example/pictures/";
	/**
	 * Set by InfoWindowClickListener just before openDetailActivity looks it up in itemNames.
	 */
	String selectedItemName;

	/**
	 * Target of moveCamera, used both for the first view and for the info button.
	 */
	private double defaultLatitude = 35.70753392035582;
	private double defaultLongitude = 139.79502864181995;

	com.google.android.gms.maps.GoogleMap googleMap;
	private ImageButton infoButton;

	private MapView mapView;
	private Thread.UncaughtExceptionHandler defaultErrorHandler;

	/**
	 * Maps a genre code to an Integer drawable ID and is built from the first genre load.
	 * CameraChangeHandler unboxes the lookup for each visible item, so every item genre needs an
	 * entry.
	 */
	HashMap genreIconMap;

	private Bundle savedState;
	private View rootView;
	private LayoutInflater inflater;
	/**
	 * Static, and set in onCreateView before initMap. createBitmapFromView multiplies its 100 by
	 * 36 size by this value, so at the default of 0 the bitmap size would be 0.
	 */
	private static float density;
	
	/**
	 * Loads areas with flag 1 and copies ItemStore's count and area columns before the next load
	 * in onCreate runs.
	 */
	private void loadAreas(){

		openDatabase();
		AreaLoader.loadAreas(database,1);

		areaCount = ItemStore.getPosition();
		areaLatitudes = ItemStore.getLatitudes();
		areaLongitudes = ItemStore.getLongitudes();
		areaNames = ItemStore.getNames();
		areaKeys = ItemStore.getAreaKeys();
		
	}
	
	/**
	 * Runs two genre loads in a fixed order. Keys from the flag-1 load build the icon map; the
	 * flag-0 load then replaces genreCodes and sets genreTypeCount for buildInClause.
	 */
	private void loadGenreCodes(){
	
		openDatabase();
		GenreLoader.loadGenres(database,1);
		genreCodes = ItemStore.getGenreKeys();
		// Must run before the second load overwrites genreCodes, because the icon map is keyed by
		// this first set.
		buildGenreIconMap();

		openDatabase();
		GenreLoader.loadGenres(database,0);
		genreCodes = null;
		genreTypeCount = ItemStore.getPosition();
		genreCodes = ItemStore.getGenreKeys();
		
		
	}

	/**
	 * Needs sqlInClause, so buildInClause must run first. It then copies each item column and
	 * derives picture URLs and a snippet for each row.
	 */
	private void loadItems(){
	
		openDatabase();
		SpotListLoader.loadSpotList(database,sqlInClause);

		// This count sizes the derived arrays below and bounds the loop over rows.
		itemCount = ItemStore.getPosition();

		updateDates = ItemStore.getUpdateDates();
		genres = ItemStore.getGenres();
		tags = ItemStore.getTags();
		itemLevels = ItemStore.getRatings();
		itemLatitudes = ItemStore.getLatitudes();
		itemLongitudes = ItemStore.getLongitudes();
		itemNameKeys = ItemStore.getItemNameKeys();
		itemNames = ItemStore.getItemNames();
		posts = ItemStore.getMaterials();
		prefectures = ItemStore.getBrands();
		city1s = ItemStore.getModels();
		city2s = ItemStore.getVariants();
		city3s = ItemStore.getFinishes();
		tels = ItemStore.getListings();
		webUrls = ItemStore.getStocks();
		albumIds = ItemStore.getDimensions();
		summaries = ItemStore.getShapes();
		featureList = ItemStore.getSources();
		bizdayList = ItemStore.getRegions();
		holidayList = ItemStore.getFlags();
		feeList = ItemStore.getLabels();
		seatList = ItemStore.getDates();
		reservationList = ItemStore.getNotes();
		parkingList = ItemStore.getSummaries();
		creditCardList = ItemStore.getThumbnails();
		wifiList = ItemStore.getUrls();
		foreignersList = ItemStore.getHashes();
		barrierList = ItemStore.getAuthors();
		caption1List = ItemStore.getSizes();
		caption2List = ItemStore.getRanks();
		caption3List = ItemStore.getScores();
		routeOrderList = ItemStore.getColors();
		
		pictureUrls = new String[itemCount];
		pictureUrls2 = new String[itemCount];
		pictureUrls3 = new String[itemCount];
		itemSnippets = new String[itemCount];
		
		for (int i = 0; i < itemCount; i++) {
			// Each URL is built as base plus genre/tag/key/key_N.jpg. For genre g, tag t and key
			// k, the first picture is base plus "g/t/k/k_1.jpg".
			pictureUrls[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] + "/" + itemNameKeys[i] + "_1.jpg";
			pictureUrls2[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] + "/" + itemNameKeys[i] + "_2.jpg";
			pictureUrls3[i] = pictureBaseUrl + genres[i] + "/" + tags[i] + "/" + itemNameKeys[i] + "/" + itemNameKeys[i] + "_3.jpg";

			// city1s values are names of string resources in the jp.elletix package. A name with
			// no resource gives ID 0, and getString then throws Resources.NotFoundException.
			final int resID = getResources().getIdentifier(city1s[i], "string","jp.elletix");
			// Japanese order puts the resolved city1 text first, then city2 and city3; other
			// languages reverse the three parts.
			if(LocaleHelper.getLanguageCode() == "ja"){
				itemSnippets[i] = getString(resID) + city2s[i] + city3s[i];
			}else{
				itemSnippets[i] = city3s[i] + city2s[i] + getString(resID);
			}

		}
		
	}

	/**
	 * Concatenates one QueryBuilder part per genre code, passing each index along with the total
	 * count. With no genres the result is an empty string.
	 */
	private void buildInClause(){

		String stringCreateSql = "";
		for (int i = 0; i < genreTypeCount; i++) {
			stringCreateSql += QueryBuilder.buildUnionQueryPart(genreCodes[i],i,genreTypeCount);
		}
		Log.v("stringCreateSql","stringCreateSql:" + stringCreateSql);

		sqlInClause = stringCreateSql;
	}
	
	/**
	 * Pairs the i-th genre code with the i-th icon in the listed order, so genreCodes may hold at
	 * most twelve entries. A thirteenth would index past genre_icons and throw
	 * ArrayIndexOutOfBoundsException. A duplicate code keeps the later icon.
	 */
	private void buildGenreIconMap() {
		final int[] genre_icons = { R.drawable.ic_dining_g, R.drawable.ic_shopping_g,	R.drawable.ic_scenery_g, 
		R.drawable.ic_exhibition_g, R.drawable.ic_experience_g, R.drawable.ic_edoculture_g,
		R.drawable.ic_accommodation_g, R.drawable.ic_service_g, R.drawable.ic_landing_g,
		R.drawable.ic_atm_g, R.drawable.ic_toilet_g, R.drawable.ic_policebox_g };
		genreIconMap = new HashMap();
		for (int i = 0; i < this.genreCodes.length; i++) {
			genreIconMap.put(this.genreCodes[i], Integer.valueOf(genre_icons[i]));
		}
	}
	
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

		// The new handler keeps the previous default so that errors it does not swallow still
		// reach it. onDestroy puts the previous one back.
		defaultErrorHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The default handler is process-wide, so this filter applies to every thread in the app
		// while it is installed.
		Thread.setDefaultUncaughtExceptionHandler(new MapCrashHandler(this,defaultErrorHandler));

        // Order matters: areas first, then genres, then the genre clause that loadItems consumes.
        // Each step reads ItemStore right after its own load.
        loadAreas();
        loadGenreCodes();
        buildInClause();
        loadItems();
    }

	/**
	 * Called from onCreateView once rootView exists. It passes a CameraChangeHandler to the map
	 * before setting the first camera with moveCamera(0).
	 */
	private void initMap() {
        mapView = (MapView) rootView.findViewById(R.id.nest_map_view);
        mapView.a(savedState);
        
		googleMap = mapView.getMap();
		googleMap.c().a(true);
		googleMap.a(true);
		googleMap.a(new CameraChangeHandler(this));
        try {
			com.google.android.gms.maps.MapsInitializer.initialize(getActivity());
		} catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}

		moveCamera(0);
		
        // Looked up in the Activity's layout rather than rootView, so the hosting Activity must
        // contain R.id.infobutton.
        infoButton = (ImageButton) getActivity().findViewById(R.id.infobutton);
        infoButton.setOnTouchListener(new InfoButtonTouchListener(this));
	}
	
    @Override
    public void onPause()
    {
        // mapView exists only after onCreateView has run initMap.
        mapView.a();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.b();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.c();
    }

    @Override
    public void onDestroy()
    {
        Thread.setDefaultUncaughtExceptionHandler(defaultErrorHandler);
        super.onDestroy();
    }
    
	/**
	 * Adds one spot marker whose icon is the custom_marker layout, rendered to a bitmap with the
	 * given text and drawable. The title and snippet come from itemNames[i] and itemSnippets[i],
	 * so i must be a valid item index.
	 */
	void addCustomMarker(double intLatitude, double intLongitude, String text, int resID, int i){

		
		//カスタムマーカーを生成
		View view = inflater.inflate(R.layout.custom_marker, null);
		if(view == null){
			view = inflater.inflate(R.layout.custom_marker, null);
			
			TextView textView = (TextView)view.findViewById(R.id.custom_marker_text);
			textView.setText(text);
	
			ImageView imageView = (ImageView)view.findViewById(R.id.custom_marker_icon);
			imageView.setImageResource(resID);
		}else{
			TextView textView = (TextView)view.findViewById(R.id.custom_marker_text);
			textView.setText(text);
	
			ImageView imageView = (ImageView)view.findViewById(R.id.custom_marker_icon);
			imageView.setImageResource(resID);
		}
	
		// Each call also passes new MarkerInfoShowListener and InfoWindowClickListener instances
		// to the map.
		googleMap.addMarker(new MarkerOptions()
        .position(new LatLng(intLatitude, intLongitude))
        .a(itemNames[i])
        .b(itemSnippets[i])
        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.a(createBitmapFromView(getActivity(),view))));
		
		//マーカークリックリスナー
		googleMap.a(new MarkerInfoShowListener(this));
		
		//吹き出しクリックリスナー
		googleMap.a(new InfoWindowClickListener(this));
	}

	/**
	 * Area marker with a snippet but no title, drawn with a 500 m circle around it.
	 */
	void addMarkerWithCircle(double intLatitude, double intLongitude, String text, int resID, String snippet)
	{

		//カスタムマーカーを生成
		View view = inflater.inflate(R.layout.custom_marker, null);
		if(view == null){
			view = inflater.inflate(R.layout.custom_marker, null);
			
			TextView textView = (TextView)view.findViewById(R.id.custom_marker_text);
			textView.setText(text);
	
		}else{
			TextView textView = (TextView)view.findViewById(R.id.custom_marker_text);
			textView.setText(text);
	
		}
		
		// The text appears only inside the icon bitmap, so the empty text that CameraChangeHandler
		// passes at high zoom gives a blank label. The circle's two colours share one RGB value
		// and differ only in alpha: 100 of 255 is about 39 percent opaque, and 25 is about 10
		// percent.
		googleMap.addMarker(new MarkerOptions()
		.position(new LatLng(intLatitude, intLongitude))
		.b(snippet)
		.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.a(createBitmapFromView(getActivity(),view))));
		
		//マーカーの周りに円を描画
		googleMap.a(new CircleOptions()
		.a(new LatLng(intLatitude, intLongitude))
		.a(500.0)
		.a(1.0f)
		.a(Color.argb(100, 27, 150, 242))
		.b(Color.argb(25, 27, 150, 242)));
		
		//マーカークリックでカメラ移動
		googleMap.a(new MarkerCameraListener(this));

	}

	/**
	 * Renders a view offscreen into a fixed 100 by 36 dp ARGB_4444 bitmap scaled by the static
	 * density; at density 2.0 that is 200 by 72 pixels. The view is laid out at exactly the bitmap
	 * size so that its drawing fills the bitmap.
	 */
	public static Bitmap createBitmapFromView(Context context, View view) {

		DisplayMetrics metrics = new DisplayMetrics();
		// The cast needs an Activity context. Any failure is logged and leaves metrics at zero,
		// and those zeros then go to measure.
		try{
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}catch(Exception e){
			Log.e("getMetrics", "createDrawableFromView error");
		}

		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		view.measure(metrics.widthPixels, metrics.heightPixels);

		view.layout(0, 0, (int)(100 * density), (int)(36 * density));
		view.buildDrawingCache();

		Bitmap bitmap = Bitmap.createBitmap(
				(int)(100 * density), 
				(int)(36 * density), 
				Bitmap.Config.ARGB_4444);
 
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		
		return bitmap;
	}

	/**
	 * Finds the index of selectedItemName in itemNames, then starts SubActivity with request code
	 * 100, passing that index and the item arrays.
	 */
	void openDetailActivity(){

		//アイテム名からポジションを取得
		int position = 0;
		// A linear search from 0 that stops at the first equal name, so duplicate names resolve to
		// the lowest index. The name is expected to be present in itemNames.
		do {
			if (itemNames[position].equals(selectedItemName))break;
			position++;
		} while (true);

		Intent intent = new Intent(getActivity(),SubActivity.class);
    	intent.putExtra("itemPosition", position);
		intent.putExtra("pictureUrl", pictureUrls);
		intent.putExtra("pictureUrl2", pictureUrls2);
		intent.putExtra("pictureUrl3", pictureUrls3);
		intent.putExtra("swipeFlag", false);
		intent.putExtra("updateDate", updateDates);
		intent.putExtra("genre", genres);
		intent.putExtra("tag", tags);
		intent.putExtra("itemLevel", itemLevels);
		intent.putExtra("latitude", itemLatitudes);
		intent.putExtra("longitude", itemLongitudes);
		intent.putExtra("itemNameKey", itemNameKeys);
		intent.putExtra("itemName", itemNames);
		intent.putExtra("post", posts);
		intent.putExtra("prefecture", prefectures);
		intent.putExtra("city1", city1s);
		intent.putExtra("city2", city2s);
		intent.putExtra("city3", city3s);
		intent.putExtra("tel", tels);
		intent.putExtra("webUrl", webUrls);
    	intent.putExtra("albumId", albumIds);
		intent.putExtra("summary", summaries);
    	intent.putExtra("feature", featureList);
		intent.putExtra("bizday", bizdayList);
		intent.putExtra("holiday", holidayList);
    	intent.putExtra("fee", feeList);
    	intent.putExtra("seats", seatList);
    	intent.putExtra("reservation", reservationList);
    	intent.putExtra("parking", parkingList);
    	intent.putExtra("creditCard", creditCardList);
    	intent.putExtra("wifi", wifiList);
    	intent.putExtra("foreigners", foreignersList);
    	intent.putExtra("barrier", barrierList);
    	intent.putExtra("caption1", caption1List);
    	intent.putExtra("caption2", caption2List);
    	intent.putExtra("caption3", caption3List);
    	intent.putExtra("routeOrder", routeOrderList);
        try {
			// The slide-in transition is applied only when the start call returns without
			// throwing; a missing SubActivity is logged instead.
			startActivityForResult(intent, 100);
 	         getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
         } catch (ActivityNotFoundException e) {
            Log.e("", "ActivityNotFoundException");
         }

	}

	/**
	 * Centres on the default coordinates at zoom 13, as the builder comments mark. Speed 0, which
	 * initMap passes, goes through googleMap.a; any other value, such as the info button's 1, goes
	 * through googleMap.b.
	 */
	void moveCamera(int speed){

		googleMap.b();
		CameraPosition cameraPosition = new CameraPosition.Builder()
		.target(new LatLng(defaultLatitude, defaultLongitude))      // 座標を中心に移動
		.a(13f)                   // 拡大倍率
		.c(0f)                    // 向き
		.b(90f)                  // 角度
		.build();
		
		if(speed == 0){
			googleMap.a(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
		}else{
			googleMap.b(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
		
	}
	
    /**
     * The marker inflater and the static density are both set before initMap, so they exist by the
     * time any marker is drawn.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.nest_map_view, container, false);
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        density = getResources().getDisplayMetrics().density;
        
        initMap();
                
        return rootView;

    }

	/**
	 * Creates a new DatabaseHelper on each call, prepares and opens the database, and stores the
	 * connection in database. An IOException becomes an Error, and an SQLException is rethrown
	 * unchanged.
	 */
	public void openDatabase() {
		this.databaseHelper = new DatabaseHelper(getActivity());
		try {
			databaseHelper.prepareDatabase();
			database = databaseHelper.openDatabase();
		}
		catch (IOException e) {
			throw new Error("Unable to create database");
		}
		catch (SQLException sqle) {
			throw sqle;
		}

	}

}
