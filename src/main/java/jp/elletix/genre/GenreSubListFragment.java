/*
 * Builds the subgenre list for the genre given in its arguments. onActivityCreated reads two loads
 * through the shared ItemStore: first the subgenres of mGenreTag, then all genres. It maps each
 * genre key to a white and a colour icon by position, sets the header icon and text, and fills the
 * list with one GenreItem per subgenre. A row tap clears BitmapCache and replaces the tab content
 * with SubgenreItemListFragment, keyed by the genre tag, the subgenre key and its name.
 */
package jp.elletix.genre;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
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

import jp.elletix.BitmapCache;
import jp.elletix.R;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.GenreLoader;
import jp.elletix.db.GenreSubLoader;
import jp.elletix.db.ItemStore;

/**
 * Lists the subgenres of one genre. Choosing one opens SubgenreItemListFragment on top of the back
 * stack.
 */
public class GenreSubListFragment extends ListFragment{

	/**
	 * Kept as a field but used only within onListItemClick, where every tap begins a new
	 * transaction.
	 */
	private FragmentTransaction t;
	
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	
	/**
	 * Parallel arrays: mSubgenres[i] is the key and mTagNames[i] the name of row i.
	 */
	private String[] mSubgenres;
	private String[] mTagNames;
	private String[] mGenres;

	/**
	 * Subgenre row count from the first load; the row loop uses it instead of the arrays' lengths.
	 */
	private int genreIconPosition;
	private int iconCount;
	
	private String mGenreTag;

	private String mGenreText;
	private String mGenreLabel;
	/** For the system, which recreates the fragment from its arguments. */
	public GenreSubListFragment() {
	}

	/**
	 * The values travel in the arguments so onCreate can read them back after the system recreates
	 * the fragment.
	 */
	public GenreSubListFragment(String genreTag, String genreText,
			String genreLabel) {
		Bundle args = new Bundle();
		args.putString("genreTag", genreTag);
		args.putString("genreText", genreText);
		args.putString("genreLabel", genreLabel);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGenreTag = getArguments().getString("genreTag");
		mGenreText = getArguments().getString("genreText");
		mGenreLabel = getArguments().getString("genreLabel");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.subgenre_list, container, false);
	}
    
	/**
	 * Each call builds a new helper and reopens the database, replacing db, and onActivityCreated
	 * calls it before each loader. An IOException is turned into an Error.
	 */
	public void openDatabase() {
		this.dbHelper = new DatabaseHelper(getActivity());
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.openDatabase();

		}
		catch (IOException e) {
			throw new Error("Unable to create database");
		}
		catch (SQLException sqle) {
			throw sqle;
		}
	}
	
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id){

        t = getActivity().getSupportFragmentManager().beginTransaction();
        
        // mSubgenres and mTagNames come from the same load, so one position indexes both.
        String subgenre = mSubgenres[position];
        String tagName = mTagNames[position];

        // The four animations are enter, exit, pop enter and pop exit; the last two run when Back
        // pops this transaction.
        t.setCustomAnimations(R.anim.slide_in_right,
        android.R.anim.fade_out,
        R.anim.slide_in_left, 
        android.R.anim.fade_out);

        //BitmapCacheのクリア
        BitmapCache.clearCache();
        
        // The subgenre key goes in as regionId and tagName as genreKey, which that constructor
        // leaves out of its arguments.
        Fragment aFragment = new SubgenreItemListFragment(mGenreTag,subgenre,tagName);
        t.replace(R.id.realtabcontent, aFragment);
        // With a back stack entry, Back returns to this list.
        t.addToBackStack(null);
        t.commit();
        
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The two loads must stay in this order: the subgenre arrays and count are copied out
        // before GenreLoader overwrites ItemStore.
        openDatabase();
        // Second argument 1; the results are read from ItemStore below rather than returned.
        GenreSubLoader.loadGenreSubs(db, 1, mGenreTag);
        mSubgenres = ItemStore.getSubgenreKeys();
        mTagNames = ItemStore.getNames();
        genreIconPosition = ItemStore.getPosition();

        // openDatabase runs again before the second loader, replacing db.
        openDatabase();
        GenreLoader.loadGenres(db, 1);
    	mGenres = ItemStore.getGenreKeys();

    	// iconCount is the genre count from the mode 1 load. Both icon arrays hold twelve entries
    	// in the same order as mGenres, so more genres would run past them.
    	iconCount = ItemStore.getPosition();

    	int[] mIcons = { R.drawable.ic_dining_w, R.drawable.ic_shopping_w,
    			R.drawable.ic_scenery_w, R.drawable.ic_exhibition_w,
    			R.drawable.ic_experience_w, R.drawable.ic_edoculture_w,
    			R.drawable.ic_accommodation_w, R.drawable.ic_service_w,
    			R.drawable.ic_landing_w, R.drawable.ic_atm_w,
    			R.drawable.ic_toilet_w, R.drawable.ic_policebox_w };

    	final int[] mIcons2 = { R.drawable.ic_dining_g, R.drawable.ic_shopping_g,
    			R.drawable.ic_scenery_g, R.drawable.ic_exhibition_g,
    			R.drawable.ic_experience_g, R.drawable.ic_edoculture_g,
    			R.drawable.ic_accommodation_g, R.drawable.ic_service_g,
    			R.drawable.ic_landing_g, R.drawable.ic_atm_g,
    			R.drawable.ic_toilet_g, R.drawable.ic_policebox_g };

    	HashMap<String, Integer> mIconHashMap = new HashMap<String, Integer>();

    	// Position links the arrays: for example, mGenres[1] maps to ic_shopping_w here and to
    	// ic_shopping_g below.
    	for( int position = 0; position < iconCount; position ++){
    		mIconHashMap.put(mGenres[position], mIcons[position]);
    	}

    	HashMap<String, Integer> mIconHashMap2 = new HashMap<String, Integer>();

    	for( int position = 0; position < iconCount; position ++){
    		mIconHashMap2.put(mGenres[position], mIcons2[position]);
    	}
    	
        ImageButton mGenreIcon = (ImageButton) getActivity().findViewById(R.id.genre_icon);
        // mGenreTag must be a key in mIconHashMap, or the null value fails when unboxed.
        mGenreIcon.setImageResource(mIconHashMap.get(mGenreTag));
        TextView mGenreTextView = (TextView) getActivity().findViewById(R.id.genre_text);       			
        mGenreTextView.setText(mGenreText);
        
    	List<GenreItem> posts = new ArrayList<GenreItem>();

    	// One row per subgenre, each with the genre's second icon and the subgenre's tag name.
    	for(int position = 0; position < this.genreIconPosition; position ++){
    		// Every row gets the same label and icon; only the tag name differs.
    		GenreItem p = new GenreItem(mGenreLabel,mIconHashMap2.get(mGenreTag),mTagNames[position]);
    		posts.add(p);
    	}

    	// setListAdapter needs the list view from onCreateView, which exists by onActivityCreated.
    	GenreAdapter adapter = new GenreAdapter(getActivity(), R.layout.list_item, posts);
    	
    	setListAdapter(adapter);
        
    }
}
