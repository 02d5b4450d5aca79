/*
 * Shows one item on an embedded map together with its name, address and phone. onCreate copies
 * parallel arrays from the host activity's Intent, and onCreateView inflates the layout and calls
 * bindMap. bindMap reads the ItemStore index, builds the address in the same language-dependent
 * order as the detail page, adds a marker and centres the camera on the item's coordinates. The
 * pause, resume and low-memory callbacks forward to mapView, which bindMap must have assigned
 * first.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import jp.elletix.R;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;

public class MapFragment extends android.support.v4.app.Fragment {

	private View rootView;
	private String address;
	private String[] itemName, city1, city2, city3, telephone;
	/**
	 * Package-private so MapClickListener can pass the full arrays to the large map.
	 */
	double[] latitudes, longitudes;
	private Bundle savedState;
	private MapView mapView;
	private GoogleMap googleMap;
	/**
	 * Zoom used for the initial camera position.
	 */
	private float zoomLevel = 16f;


	private void bindMap() {
		
		int indexNumber = ItemStore.getIndex();		
		
		// city1 is a resource name; in Japanese the parts join as city1, city2, city3, otherwise
		// in reverse order.
		int city1Id = getResources().getIdentifier(city1[indexNumber], "string", "jp.elletix");
		if (LocaleHelper.getLanguageCode() == "ja") {
			address = getString(city1Id) + city2[indexNumber] + city3[indexNumber];
		} else {
			address = city3[indexNumber] + city2[indexNumber] + getString(city1Id);
		}

		// Looked up again on every binding, so the lifecycle forwards below act on the current
		// view.
		mapView = (MapView) rootView.findViewById(R.id.sub_map);
		mapView.a(savedState);

		googleMap = mapView.getMap();
		googleMap.c().a(false);
		googleMap.a(true);

		try {
			// A failure is only printed; binding goes on to add the marker and move the camera.
			MapsInitializer.initialize(getActivity());
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}

		// Marker and camera use the same index, so index 2 places the pin at latitudes[2],
		// longitudes[2] and centres the camera there at zoomLevel.
		googleMap.addMarker(
				new MarkerOptions()
						.position(new LatLng(latitudes[indexNumber], longitudes[indexNumber]))
						.a(itemName[indexNumber]).b(address)).c();

		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitudes[indexNumber], longitudes[indexNumber]), zoomLevel);
		googleMap.a(cameraUpdate);

		TextView itemNameTextView = (TextView) rootView
				.findViewById(R.id.item_name_map);
		itemNameTextView.setTextSize(24);
		itemNameTextView.setText(itemName[indexNumber]);

		TextView cityTextView = (TextView) rootView.findViewById(R.id.city_map);
		cityTextView.setTextSize(16);
		cityTextView.setText(address);

		TextView telTextView = (TextView) rootView.findViewById(R.id.tel_map);
		telTextView.setTextSize(16);
		telTextView.setText(telephone[indexNumber]);

		Button mapbutton = (Button) rootView.findViewById(R.id.map_button);
		mapbutton.setTextColor(getResources().getColor(R.color.tgblue));
		mapbutton.setOnClickListener(new MapClickListener(this));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_sub_map, container,
				false);

		bindMap();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getActivity().getIntent();
		itemName = intent.getStringArrayExtra("itemName");
		latitudes = intent.getDoubleArrayExtra("latitude");
		longitudes = intent.getDoubleArrayExtra("longitude");
		city1 = intent.getStringArrayExtra("city1");
		city2 = intent.getStringArrayExtra("city2");
		city3 = intent.getStringArrayExtra("city3");
		telephone = intent.getStringArrayExtra("tel");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// This forward and the two below assume onCreateView has already set mapView.
		mapView.c();
	}

	@Override
	public void onPause() {
		mapView.a();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.b();
	}
}
