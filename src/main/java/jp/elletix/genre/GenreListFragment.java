/*
 * Shows the top-level genre list. On activity creation it opens the bundled database and has
 * GenreLoader fill ItemStore with genres. It then copies ItemStore's parallel key, name and color
 * arrays and wraps each row in a GenreItem with a fixed icon. Tapping a row replaces the
 * realtabcontent container with a GenreSubListFragment for that genre, animated and added to the
 * back stack so Back returns to this list.
 */
package jp.elletix.genre;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.GenreLoader;
import jp.elletix.db.ItemStore;

public class GenreListFragment extends ListFragment {

	  private String[] genreIds;
	  private String[] genreNames;
	  private String[] genreColorCodes;

	    
	  private SQLiteDatabase database;
	  private DatabaseHelper dbHelper;
	  
	  /**
	   * Must run before loadGenres, since database stays null until prepareDatabase and
	   * openDatabase succeed; an IOException from preparing becomes an Error, while SQLException
	   * is passed on unchanged.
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
	    // super.onListItemClickを先頭で呼び出す
	    super.onListItemClick(listView, view, position, id);

	    FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();

	    // position indexes the three parallel arrays filled in onActivityCreated(), so their order must match the
	    // adapter's rows.
	    String genreId = genreIds[position];
	    String genreName = genreNames[position];
	    String genreColorCode = genreColorCodes[position];
	    
	    tr.setCustomAnimations(
	      R.anim.slide_in_right, android.R.anim.fade_out, // Enter
	      R.anim.slide_in_left, android.R.anim.fade_out        // Exit
	    );
	    
	    tr.replace(R.id.realtabcontent, new GenreSubListFragment(genreId,genreName,genreColorCode));
	    // A null name just records the step so Back pops it.
	    tr.addToBackStack(null);
	    tr.commit();
	 }

	  @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	      
	        //DB作成
	      openDatabase();
	     
	        // Fills ItemStore as a side effect; the three getters below read what this call left,
	        // so they must come after it.
	        GenreLoader.loadGenres(database, 1);

	        genreIds = ItemStore.getGenreKeys();
	        genreNames = ItemStore.getNames();
	        genreColorCodes = ItemStore.getColorCodes();
	    
	      // Icons are matched to rows by index, so row 0 gets the dining icon;
	      // ItemStore.getPosition() must not exceed these twelve entries or the arrays' lengths.
	      int[] resIconIds = {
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
	            
	        List<GenreItem> items = new ArrayList<GenreItem>();
	        
	        for (int index = 0; index < ItemStore.getPosition(); index++) {
	            // The genre's color code is passed as the item's key.
	            items.add(new GenreItem(genreColorCodes[index],resIconIds[index], genreNames[index]));
	        }
	        
	        GenreAdapter adapter = new GenreAdapter(getActivity(), R.layout.list_item, items);

	        setListAdapter(adapter);
	    } 
	

}
