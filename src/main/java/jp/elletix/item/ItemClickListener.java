package jp.elletix.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import jp.elletix.R;
import jp.elletix.sub.SubActivity;

/**
 * Opens SubActivity for a tapped grid cell and passes it the whole result set, so the detail
 * screen can look up any item by its position.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final GridFragment fragment;
    
    ItemClickListener(GridFragment fragment) {
        this.fragment = fragment;
    }
    
    
  	@SuppressWarnings("rawtypes")
  	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.h(), SubActivity.class);
  	    // "itemPosition" indexes every array extra below. All arrays must share the grid's order
  	    // and length.
  	    intent.putExtra("itemPosition", position);
  	    // These keys are the same set that SubgenreListFragment sends, so renaming one means
  	    // renaming it in both places.
  	    intent.putExtra("pictureUrl", fragment.pictureUrls);
  	    intent.putExtra("pictureUrl2", fragment.pictureUrls2);
  	    intent.putExtra("pictureUrl3", fragment.pictureUrls3);
  	    // The grid sends false here, while SubgenreListFragment sends true for the same screen.
  	    intent.putExtra("swipeFlag", false);
  	    intent.putExtra("updateDate", fragment.updateDates);
  	    intent.putExtra("genre", fragment.genres);
  	    intent.putExtra("tag", fragment.tags);
  	    intent.putExtra("itemLevel", fragment.itemLevels);
  	    intent.putExtra("latitude", fragment.latitudes);
  	    intent.putExtra("longitude", fragment.longitudes);
  	    intent.putExtra("itemNameKey", fragment.itemNameKeys);
  	    intent.putExtra("itemName", fragment.itemNames);
  	    intent.putExtra("post", fragment.posts);
  	    intent.putExtra("prefecture", fragment.prefectures);
  	    intent.putExtra("city1", fragment.city1s);
  	    intent.putExtra("city2", fragment.city2s);
  	    intent.putExtra("city3", fragment.city3s);
  	    intent.putExtra("tel", fragment.tels);
  	    intent.putExtra("webUrl", fragment.webUrls);
  	    intent.putExtra("albumId", fragment.albumIds);
  	    intent.putExtra("summary", fragment.summaries);
  	    intent.putExtra("feature", fragment.features);
  	    intent.putExtra("bizday", fragment.bizdays);
  	    intent.putExtra("holiday", fragment.holidays);
  	    intent.putExtra("fee", fragment.fees);
  	    intent.putExtra("seats", fragment.seatCounts);
  	    intent.putExtra("reservation", fragment.reservations);
  	    intent.putExtra("parking", fragment.parkings);
  	    intent.putExtra("creditCard", fragment.creditCards);
  	    intent.putExtra("wifi", fragment.wifis);
  	    intent.putExtra("foreigners", fragment.foreignersFlags);
  	    intent.putExtra("barrier", fragment.barriers);
  	    intent.putExtra("caption1", fragment.captions1);
  	    intent.putExtra("caption2", fragment.captions2);
  	    intent.putExtra("caption3", fragment.captions3);
  	    intent.putExtra("routeOrder", fragment.routeOrders);
  	    
  	    
	    // If SubActivity cannot be found, the error is only logged, no transition is set and the
	    // tap has no visible effect.
	    try {
	    	fragment.a(intent, 100);
	    	fragment.h().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
	          
	    	} catch(ActivityNotFoundException e) {
	    		Log.e("", "ActivityNotFoundException");
	    	}
	}

}
