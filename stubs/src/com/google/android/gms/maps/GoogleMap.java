// Stand-in for Google Play services (not served here): keeps what it is given and moves its camera; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.j;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /**
     * Public lists that keep every marker, circle and line added, which the real map does not
     * expose; b() empties them.
     */
    public final List<j> markers = new ArrayList<j>();
    public final List<CircleOptions> circles = new ArrayList<CircleOptions>();
    public final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    public g cameraChangeListener;
    public h infoWindowClickListener;
    public i markerClickListener;
    public boolean myLocationEnabled;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).a(2f).build();

    GoogleMap(MapView view) {
        this.view = view;
    }

    /** Camera position. */
    public CameraPosition a() {
        return camera;
    }

    /** Clears markers, circles and lines. */
    public void b() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public UiSettings c() {
        return uiSettings;
    }

    /** Projection of the current camera; a view not laid out counts as 480x800 px. */
    public Projection d() {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        return new Projection(camera, width, height, view.getResources().getDisplayMetrics().density);
    }

    /** My-location layer. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        camera = update.position;
        // The listener runs inside this call, before it returns; the real map reports camera
        // changes later, after the view has moved.
        if (cameraChangeListener != null) {
            cameraChangeListener.a(camera);
        }
    }

    /** Animates the camera: here the same as a move. */
    public void b(CameraUpdate update) {
        a(update);
    }

    public void a(CircleOptions options) {
        circles.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public j addMarker(MarkerOptions options) {
        j marker = new j(options);
        markers.add(marker);
        return marker;
    }

    public void a(g listener) {
        cameraChangeListener = listener;
    }

    public void a(h listener) {
        infoWindowClickListener = listener;
    }

    public void a(i listener) {
        markerClickListener = listener;
    }
}
