/*
 * Redraws the fragment's map markers on each camera change, going by the zoom value read from the
 * fragment's map. Both branches first call googleMap.b() and then re-add every area through
 * addMarkerWithCircle. The higher-zoom branch also adds a custom marker for each item that lies
 * inside the visible bounds, shrunk by a small margin. All data comes from the parallel area and
 * item arrays that the fragment filled in onCreate.
 */
package jp.elletix.genre;

import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.VisibleRegion;

import jp.elletix.R;

//ズームレベルに応じて、マーカーを更新
class CameraChangeHandler implements com.google.android.gms.maps.g{
final NestMapFragment fragment;

CameraChangeHandler( NestMapFragment nestMapFragment){
	fragment = nestMapFragment;
}
@Override
public void a(CameraPosition position) {

	// Below 14.5, areas get labels. Above it, area circles lose their labels and visible
	// spots are added. At exactly 14.5 the markers are left as they are.
	float zoom = fragment.googleMap.a().c_3;

	if( zoom < 14.5){
		fragment.googleMap.b();
		for (int position1 = 0; position1 < fragment.areaCount; position1++) {
			fragment.addMarkerWithCircle(fragment.areaLatitudes[position1], fragment.areaLongitudes[position1], 
					fragment.areaNames[position1], R.drawable.ic_dummy, fragment.areaKeys[position1]);
		}
		
	}else if(zoom > 14.5){
		fragment.googleMap.b();
		//ジャンルのマーカーを配置
		for (int position1 = 0; position1 < fragment.areaCount; position1++) {
			fragment.addMarkerWithCircle(fragment.areaLatitudes[position1], fragment.areaLongitudes[position1], 
					"", R.drawable.ic_dummy, fragment.areaKeys[position1]);
		}

		//画面範囲を取得
		VisibleRegion region = fragment.googleMap.d().a();
		Log.v("latLngBounds","bounds_farLeft:" + region.d.toString());
		Log.v("latLngBounds","bounds_farRight:" + region.e.toString());
		Log.v("latLngBounds","bounds_nearLeft:" + region.b.toString());
		Log.v("latLngBounds","bounds_nearRight:" + region.c.toString());
		// South and west come from the corner that the log calls nearLeft, and north and east from
		// the one it calls farRight.
		double south = region.b.b;
		double west = region.b.c;
		double north = region.e.b;
		double east = region.e.c;
		
		//スポットのマーカーを配置
		for (int position1 = 0; position1 < fragment.itemCount; position1++) {

			//画面範囲内のものに限定
			if(fragment.itemLatitudes[position1] < north - 0.0001 && fragment.itemLatitudes[position1] > south + 0.0001){
				if(fragment.itemLongitudes[position1] < east - 0.0001 && fragment.itemLongitudes[position1] > west + 0.0001){
					// position1 is passed as the item index so that the title and snippet come
					// from the same row. A genre missing from genreIconMap gives null, and
					// unboxing that null to int throws NullPointerException.
					fragment.addCustomMarker(fragment.itemLatitudes[position1], fragment.itemLongitudes[position1],
							fragment.itemNames[position1],(Integer) fragment.genreIconMap.get(fragment.genres[position1]), 
							position1);
				}
			}
			
		}
		
	}
			
}
}
