/*
 * Shows the items of one genre in one region and hands a tapped item to a detail or map screen.
 * onActivityCreated runs four steps in order: area names and keys from AreaLoader, every item
 * column from FilteredItemLoader, then setupIcons, which builds the icon maps, takes picture URLs
 * from a SpotLoader query and fills the list, and last the area header. Every loader writes to the
 * static ItemStore, so each step copies its results before the next load runs. After a new area is
 * chosen, AreaDialogFragment reruns loadSubgenreData and setupIcons on this same instance.
 */
package jp.elletix.genre;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.AreaLoader;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.FilteredItemLoader;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;
import jp.elletix.db.QueryBuilder;
import jp.elletix.db.SpotLoader;
import jp.elletix.sub.LargeMapActivity;
import jp.elletix.sub.SubActivity;

/**
 * Items of one genre within one region. Every item field is a parallel array indexed by list
 * position, and a tap opens a detail or map screen.
 */
public class SubgenreItemListFragment extends ListFragment {

  /**
   * Read from the arguments. It is the key into both icon maps and is compared with fixed genre
   * names in onListItemClick.
   */
  private String genreId;
  /**
   * Written by buildLocationLabel for one row at a time and read straight after by populateList.
   */
  private String locationLabel;
  private String regionId;  

  /**
   * The arrays below come from one FilteredItemLoader call, except the three picture URL arrays,
   * which setupIcons builds from the SpotLoader query.
   */
  private String[] genreIds;
  private String[] pictureUrls;  
  private String[] pictureUrls2;  
  private String[] pictureUrls3;
  private String[] updateDates;
  private String[] genres;
  private String[] tags;
  private String[] itemLevels;
  private double[] latitudes;
  private double[] longitudes;
  private String[] itemNameKeys;
  private String[] itemNames;
  private String[] posts;
  private String[] prefectures;
  private String[] city1s;
  private String[] city2s;
  private String[] city3s;
  private String[] tels;
  private String[] webUrls;  
  private String[] albumIds;
  private String[] summaries;
  private String[] features;
  private String[] bizdays;
  private String[] holidays;
  private String[] fees;
  private String[] seatCounts;
  private String[] reservations;
  private String[] parkings;
  private String[] creditCards;
  private String[] wifis;
  private String[] foreignersFlags;
  private String[] barriers;
  private String[] captions1;
  private String[] captions2;
  private String[] captions3;
  private String[] routeOrders;
  
  /**
   * Parallel area arrays from loadAreaData; ItemStore.getCount() indexes areaNames for the header.
   */
  String[] areaNames;
  String[] areaKeys;
  
  /**
   * Picture URLs follow the pattern base/category/series/code/code_N.jpg (see loadPictureUrls).
   */
  private static String pictureBaseUrl = "http://photo-server.example/pictures/";

  /**
   * Raw maps from genre key to drawable id, so their values are cast back to Integer when read.
   */
  private HashMap whiteIconMap;
  
  private HashMap colorIconMap;
  
  /**
   * Replaced by every openDatabase call; each loader gets the connection opened just before it.
   */
  private SQLiteDatabase database;
  private DatabaseHelper dbHelper;

  /**
   * genreId picks the header icon, the row icon and the item filter. regionId narrows the item and
   * picture queries.
   */
  public SubgenreItemListFragment(String genreId, String regionId, String genreKey) {
	  // genreKey is not stored; only genreId and regionId go into the arguments that onCreate
	  // reads.
	  Bundle args = new Bundle();
	  args.putString("genreId", genreId);
	  args.putString("regionId", regionId);
	  setArguments(args);
  }

  /** For the system, which recreates the fragment from its arguments. */
  public SubgenreItemListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  this.genreId = getArguments().getString("genreId");
	  this.regionId = getArguments().getString("regionId");
  }
  
  
  /**
   * Package-private so AreaDialogFragment can rerun it after a new area is picked. It needs
   * genreIds from loadSubgenreData, builds the icon maps, sets the header buttons, then loads
   * pictures and rebuilds the list.
   */
  final void setupIcons() {
	  
	   // ジャンルキーごとに白アイコンとカラーアイコンを対応付ける
	   int[] _whiteIconIds = {
	  		R.drawable.ic_dining_w,
	  		R.drawable.ic_shopping_w,
	  		R.drawable.ic_scenery_w,
	  		R.drawable.ic_exhibition_w,
	  		R.drawable.ic_experience_w,
	  		R.drawable.ic_edoculture_w,
	  		R.drawable.ic_accommodation_w,
	  		R.drawable.ic_service_w,
	  		R.drawable.ic_landing_w,
	  		R.drawable.ic_atm_w,
	  		R.drawable.ic_toilet_w,
	  		R.drawable.ic_policebox_w
	   };
	   int[] _colorIconIds = {
		  		R.drawable.ic_dining_g,
		  		R.drawable.ic_shopping_g,
		  		R.drawable.ic_scenery_g,
		  		R.drawable.ic_exhibition_g,
		  		R.drawable.ic_experience_g,
		  		R.drawable.ic_edoculture_g,
		  		R.drawable.ic_accommodation_g,
		  		R.drawable.ic_service_g,
		  		R.drawable.ic_landing_g,
		  		R.drawable.ic_atm_g,
		  		R.drawable.ic_toilet_g,
		  		R.drawable.ic_policebox_g
		   };
	   // Rebuilt from scratch on every setupIcons call, so keys from an earlier area do not
	   // linger.
	   whiteIconMap = new HashMap();
	   
		   // genreIds[i] pairs with the i-th icon of each array, so genreIds may hold at most
		   // twelve entries. A repeated key keeps the icon of its last position, because put
		   // overwrites.
		   for (int index = 0; index < genreIds.length; index++) {
			   whiteIconMap.put(genreIds[index], _whiteIconIds[index]);
		   }
	
	   colorIconMap = new HashMap();
	   
	   for (int index = 0; index < genreIds.length; index++) {
		   colorIconMap.put(genreIds[index], _colorIconIds[index]);
	   }

	   ImageButton iconButton = (ImageButton) getActivity().findViewById(R.id.genre_icon);
	   // Unboxing throws NullPointerException if genreId has no entry in whiteIconMap.
	   iconButton.setImageResource(
			   (Integer)(whiteIconMap.get(genreId))
	   );
	   
	    // The area button only gets its image here.
	    ImageButton areaButton = (ImageButton) getActivity().findViewById(R.id.select_area);
	    areaButton.setImageResource(android.R.drawable.ic_menu_more);

	 
	   // QueryBuilder turns genreId and regionId into the SpotLoader query. If an exception is
	   // caught, pictureUrls keeps its earlier value, which is null on the first run.
	   try {
		   pictureUrls = this.loadPictureUrls(QueryBuilder.buildTagQuery(genreId, regionId));
		   	} catch (SQLException e) {
		   		e.printStackTrace();
		   	} catch (IOException e) {
	 				e.printStackTrace();
	 			}
	 		
	 		// The list is rebuilt even when an exception was caught above.
	 		populateList();
		
	}
  
  /**
   * The header shows areaNames at ItemStore.getCount(). Tapping it opens the area chooser.
   */
  private void setupGenreText() {
	   // Found through the activity, so the search covers the whole window.
	   TextView genreText = (TextView) getActivity().findViewById(R.id.genre_text); 

	   // For example, count 2 shows areaNames[2]; count must lie between 0 and areaNames.length -
	   // 1.
	   genreText.setText(areaNames[ItemStore.getCount()]);

	   genreText.setOnClickListener(new GenreTextClickListener(this));
  }
  
  /**
   * Genre names and keys are read from ItemStore right after AreaLoader, before any other loader
   * runs.
   */
  private void loadAreaData() {

	  //DB作成
      openDatabase();
     
      AreaLoader.loadAreas(database, 0);

      areaNames = ItemStore.getNames();
      areaKeys = ItemStore.getAreaKeys();
	  
  }
  
  /**
   * Every item array is copied out of ItemStore straight after the filtered load, so no other load
   * may run between them.
   */
  final void loadSubgenreData() {
	  
      openDatabase();

      FilteredItemLoader.loadOpenItems(database, genreId, regionId);

      genreIds = ItemStore.getGenreKeys();		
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
      city1s = ItemStore.getModels();
      city2s = ItemStore.getVariants();
      city3s = ItemStore.getFinishes();
      tels = ItemStore.getListings();
      webUrls = ItemStore.getStocks();
      albumIds = ItemStore.getDimensions();
      summaries = ItemStore.getShapes();
      features = ItemStore.getSources();
      bizdays = ItemStore.getRegions();
      holidays = ItemStore.getFlags();
      fees = ItemStore.getLabels();
      seatCounts = ItemStore.getDates();
      reservations = ItemStore.getNotes();
      parkings = ItemStore.getSummaries();
      creditCards = ItemStore.getThumbnails();
      wifis = ItemStore.getUrls();
      foreignersFlags = ItemStore.getHashes();
      barriers = ItemStore.getAuthors();
      captions1 = ItemStore.getSizes();
      captions2 = ItemStore.getRanks();
      captions3 = ItemStore.getScores();
      routeOrders = ItemStore.getColors();

 }
  

  /**
   * ItemStore.getPosition() now reflects the SpotLoader query in loadPictureUrls. The arrays from
   * loadSubgenreData must therefore have at least that many entries.
   */
  private void populateList() {

      List<SubgenreItem> items = new ArrayList<SubgenreItem>();
      // The row count is read anew on each pass, but nothing in the loop loads, so it stays fixed.
      for (int index = 0; index < ItemStore.getPosition(); index++) {
    	  
          // This writes the locationLabel field, so it must run before the item below is built.
          this.buildLocationLabel(index);
          
          // Every row uses the colour icon of genreId, so colorIconMap must hold that key; a null
          // fails when createPaddedIcon unboxes it.
          items.add(new SubgenreItem(pictureUrls[index], 
        		  itemNames[index],
        		  locationLabel,
        		  this.createPaddedIcon(
        				  	(Integer)colorIconMap.get(genreId)
        				  )
        				  ));
          
      }
      
      SubgenreAdapter adapter = new SubgenreAdapter(getActivity(), R.layout.subgenre_item_item, items);
 
      // This replaces any earlier adapter, so rerunning setupIcons after an area change shows the
      // new rows.
      setListAdapter(adapter);
  }
  
  
  	/**
  	 * Adds 40 px of empty margin on every side and draws the icon at offset (40, 40). For example,
  	 * a 48x48 icon becomes 128x128. A new bitmap is decoded for every row. ARGB_4444 uses 2 bytes
  	 * per pixel.
  	 */
  	private Bitmap createPaddedIcon(Integer resId) {
	  	  Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
	  	  
	  	  // Twice this value goes on each side, and four times into each dimension.
	  	  int padding = 20;
	  	  
	  	  // ARGB_4444 keeps an alpha channel, and a new bitmap starts with every pixel zero, so
	  	  // the margin stays transparent.
	  	  Bitmap paddedIcon = Bitmap.createBitmap(
				iconBitmap.getWidth() + padding * 4,
				iconBitmap.getHeight() + padding * 4,
				Bitmap.Config.ARGB_4444
	  		);

	  	  // The icon is drawn at (2 * padding, 2 * padding), which centres it because the same
	  	  // amount is added past its far edges.
	  	  Canvas paddedCanvas = new Canvas(paddedIcon);
	  	  
	  	  // アイコン画像の描画
	  	  paddedCanvas.drawBitmap(iconBitmap, padding * 2, padding * 2, new Paint(Paint.FILTER_BITMAP_FLAG));
	  	  
	  	  return paddedIcon;
  	  
  	  }
 	  
  
  /**
   * Runs SpotLoader, then builds three URLs per row ending in _1, _2 and _3. For category A,
   * series B and code C, the first URL is base + "A/B/C/C_1.jpg". This also fills the pictureUrls2
   * and pictureUrls3 fields.
   */
  private String[] loadPictureUrls(String queryString) throws IOException {
      // Opens a fresh connection for SpotLoader, replacing the one FilteredItemLoader used.
      openDatabase();
      
      SpotLoader.loadSpots(database, queryString);
      
      // These locals hide the fields of the same name, so the fields are left untouched here.
      String[] itemNameKeys = ItemStore.getGenres();
      String[] posts = ItemStore.getTags();
      String[] itemNames = ItemStore.getItemNameKeys();
      
      // Sized by the SpotLoader count, not by the item arrays from loadSubgenreData.
      pictureUrls = new String[ItemStore.getPosition()];
      pictureUrls2 = new String[ItemStore.getPosition()];
      pictureUrls3 = new String[ItemStore.getPosition()];

	    // Each source array must have at least getPosition() entries.
	    for (int foreachPosition = 0;foreachPosition < ItemStore.getPosition(); foreachPosition++) {
	    	pictureUrls[foreachPosition] = pictureBaseUrl + itemNameKeys[foreachPosition] + "/" + posts[foreachPosition] + 
	    			"/" + itemNames[foreachPosition] + "/" + itemNames[foreachPosition] + "_1.jpg";
	    	pictureUrls2[foreachPosition] = pictureBaseUrl + itemNameKeys[foreachPosition] + "/" + posts[foreachPosition] + 
	    			"/" + itemNames[foreachPosition] + "/" + itemNames[foreachPosition] + "_2.jpg";
	    	pictureUrls3[foreachPosition] = pictureBaseUrl + itemNameKeys[foreachPosition] + "/" + posts[foreachPosition] + 
	    			"/" + itemNames[foreachPosition] + "/" + itemNames[foreachPosition] + "_3.jpg";          
	    }
	
		// Returns the field itself, so the assignment in setupIcons stores the same array again.
		return pictureUrls;
	}

  
  /**
   * Japanese puts the city1 string first. Other languages reverse the order. getIdentifier returns
   * 0 when city1s[index] names no string.
   */
  private void buildLocationLabel(int index) {
	  
	 // getString(0) throws Resources.NotFoundException, so every city1 value must name a string
	 // resource of this package.
	 int itemLocalityKey = getResources().getIdentifier(city1s[index], "string", "jp.elletix");
	  
	 // For example, city1 resource text "A", city2 "B" and city3 "C" give "ABC" in Japanese and
	 // "CBA" otherwise, with no separators.
	 if(LocaleHelper.getLanguageCode() == "ja") {
		 this.locationLabel = getString(itemLocalityKey)
	    		+ city2s[index]
	    		+ city3s[index];
	 } else {
		 this.locationLabel = city3s[index]
    		+ city2s[index]
    		+ getString(itemLocalityKey);
	 }
}

@Override
  	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // attachToRoot is false because the fragment manager adds the view to the container
	    // itself.
	    View view = inflater.inflate(R.layout.subgenre_item_list, container, false);

	    return view;
  	}

  
  /**
   * Builds a new DatabaseHelper on every call. An IOException becomes an Error, and an
   * SQLException is rethrown.
   */
  public void openDatabase() {
	//データベースヘルパーの生成
	dbHelper = new DatabaseHelper(getActivity());
		
		try {
			dbHelper.prepareDatabase();
			database = dbHelper.openDatabase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			} catch(SQLException e) {
		    	throw e;
			}
      
	}
  
  @Override
  public void onListItemClick(ListView listView, View view, int position, long id) {
	// Genre names are matched exactly and case-sensitively below.
	Intent intent;
	
	// These four genres open LargeMapActivity and all others open SubActivity. Both receive the
	// same extras.
	if (genreId.equals("Landing") || genreId.equals("Atm") || genreId.equals("Toilet") || genreId.equals("PoliceBox")){
	    intent = new Intent(getActivity(), LargeMapActivity.class);
	} else {
	    intent = new Intent(getActivity(), SubActivity.class);
	}
	    
    // The row index goes with whole column arrays, so the receiver can read any row, not just the
    // tapped one.
    intent.putExtra("itemPosition", position);
    intent.putExtra("pictureUrl", pictureUrls);
    intent.putExtra("pictureUrl2", pictureUrls2);
    intent.putExtra("pictureUrl3", pictureUrls3);
    // true here, whereas the grid's ItemClickListener sends false.
    intent.putExtra("swipeFlag", true);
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
    intent.putExtra("city1", city1s);
    intent.putExtra("city2", city2s);
    intent.putExtra("city3", city3s);
    intent.putExtra("tel", tels);
    intent.putExtra("webUrl", webUrls);
    intent.putExtra("albumId", albumIds);
    intent.putExtra("summary", summaries);
    intent.putExtra("feature", features);
    intent.putExtra("bizday", bizdays);
    intent.putExtra("holiday", holidays);
    intent.putExtra("fee", fees);
    intent.putExtra("seats", seatCounts);
    intent.putExtra("reservation", reservations);
    intent.putExtra("parking", parkings);
    intent.putExtra("creditCard", creditCards);
    intent.putExtra("wifi", wifis);
    intent.putExtra("foreigners", foreignersFlags);
    intent.putExtra("barrier", barriers);
    intent.putExtra("caption1", captions1);
    intent.putExtra("caption2", captions2);
    intent.putExtra("caption3", captions3);
    intent.putExtra("routeOrder", routeOrders);
    
    
    
    // A missing activity is only logged, and no transition is set.
    try {
    	this.startActivityForResult(intent, 100);
    	
    	// Must follow the launch to replace its transition: the new screen slides up from the
    	// bottom, matching SubActivity's slide-down on Back.
    	getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
          
    	} catch(ActivityNotFoundException e) {
    		Log.e("", "ActivityNotFoundException");
    	}
   }
 
  /**
   * The order matters. Names load first, then the item arrays, then setupIcons (which needs
   * genreIds), then the header (which needs areaNames).
   */
  @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
	     
        this.loadAreaData();

        this.loadSubgenreData();
        
        this.setupIcons();
        
        this.setupGenreText();
        
    } 
 
  
}
