/*
 * Keeps the NestMapFragment it is built with; its callback a calls c on the given object and
 * returns true.
 */
package jp.elletix.genre;

//吹き出しを設定
class MarkerInfoShowListener implements com.google.android.gms.maps.i
{
final NestMapFragment fragment;

MarkerInfoShowListener( NestMapFragment nestMapFragment){
	fragment = nestMapFragment;
}

/**
 * Registered from addCustomMarker, and returns true for every marker click.
 */
@Override
public boolean a(com.google.android.gms.maps.model.j marker) {
		
	marker.c();
	return true;
}
}
