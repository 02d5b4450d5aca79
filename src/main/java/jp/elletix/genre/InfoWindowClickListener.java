/*
 * Opens the detail screen for a clicked bubble: it stores marker.b() as the selected item name,
 * then calls openDetailActivity, which searches itemNames for that name.
 */
package jp.elletix.genre;

//吹き出しをクリックしたら、詳細画面に飛ばす
class InfoWindowClickListener implements com.google.android.gms.maps.h{
final NestMapFragment fragment;

InfoWindowClickListener( NestMapFragment nestMapFragment){
	fragment = nestMapFragment;
}

@Override
public void a(com.google.android.gms.maps.model.j marker) {
	fragment.selectedItemName = marker.b();
	fragment.openDetailActivity();
}
}
