/*
 * Opens SubActivity when a grid cell is tapped, packing the tapped position together with the
 * GridFragment's current picture URLs and selection fields into the launch intent, then applies a
 * slide-from-bottom animation.
 */
package jp.elletix.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import jp.elletix.R;
import jp.elletix.sub.SubActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GridFragment fragment;
    
    ItemClickListener(GridFragment fragment) {
        this.fragment = fragment;
    }
    
    
  	@SuppressWarnings("rawtypes")
  	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), SubActivity.class);
  	    // Only this extra depends on the tapped cell; every other value is the fragment's field as
  	    // it stands at click time.
  	    intent.putExtra("itemPosition", position);
  	    // These keys are the same set that SubgenreItemListFragment sends, so renaming one means
  	    // renaming it in both places.
  	    intent.putExtra("pictureUrl", fragment.pictureUrl1);
  	    intent.putExtra("pictureUrl2", fragment.pictureUrl2);
  	    intent.putExtra("pictureUrl3", fragment.pictureUrl3);
  	    // The grid sends false here, while SubgenreItemListFragment sends true for the same screen.
  	    intent.putExtra("swipeFlag", false);
  	    // Extra keys and fragment fields are paired by line, not by name, so the key is what tells
  	    // the receiving activity what each value means; keep the key when changing the field
  	    // behind it.
  	    intent.putExtra("updateDate", fragment.selectedNames);
  	    intent.putExtra("genre", fragment.selectedCategories);
  	    intent.putExtra("tag", fragment.selectedSeries);
  	    intent.putExtra("itemLevel", fragment.selectedRatings);
  	    intent.putExtra("latitude", fragment.selectedWeights);
  	    intent.putExtra("longitude", fragment.selectedLengths);
  	    intent.putExtra("itemNameKey", fragment.selectedProductCodes);
  	    intent.putExtra("itemName", fragment.selectedGrades);
  	    intent.putExtra("post", fragment.selectedMaterials);
  	    intent.putExtra("prefecture", fragment.selectedBrands);
  	    intent.putExtra("city1", fragment.selectedModels);
  	    intent.putExtra("city2", fragment.selectedVariants);
  	    intent.putExtra("city3", fragment.selectedFinishes);
  	    intent.putExtra("tel", fragment.selectedListings);
  	    intent.putExtra("webUrl", fragment.selectedStocks);
  	    intent.putExtra("albumId", fragment.selectedDimensions);
  	    intent.putExtra("summary", fragment.selectedShapes);
  	    intent.putExtra("feature", fragment.selectedSources);
  	    intent.putExtra("bizday", fragment.selectedRegions);
  	    intent.putExtra("holiday", fragment.selectedFlags);
  	    intent.putExtra("fee", fragment.selectedLabels);
  	    intent.putExtra("seats", fragment.selectedDates);
  	    intent.putExtra("reservation", fragment.selectedNotes);
  	    intent.putExtra("parking", fragment.selectedSummaries);
  	    intent.putExtra("creditCard", fragment.selectedThumbnails);
  	    intent.putExtra("wifi", fragment.selectedUrls);
  	    intent.putExtra("foreigners", fragment.selectedHashes);
  	    intent.putExtra("barrier", fragment.selectedAuthors);
  	    intent.putExtra("caption1", fragment.selectedSizes);
  	    intent.putExtra("caption2", fragment.selectedRanks);
  	    intent.putExtra("caption3", fragment.selectedScores);
  	    intent.putExtra("routeOrder", fragment.selectedColors);
  	    
  	    
	    try {
	    	// Started from the fragment rather than the activity, so the result for request code
	    	// 100 comes back to the fragment's own onActivityResult.
	    	fragment.startActivityForResult(intent, 100);
	    	// Has to follow the start call so it applies to this launch's transition.
	    	fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
	          
	    	} catch(ActivityNotFoundException e) {
	    		// A missing SubActivity is only logged; the tap does nothing else.
	    		Log.e("", "ActivityNotFoundException");
	    	}
	}

}
