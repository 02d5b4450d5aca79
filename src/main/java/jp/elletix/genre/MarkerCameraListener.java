/*
 * When called with a marker, builds a camera position centred on marker.a() at zoom 15, with
 * bearing and tilt 0, passes it to googleMap.b, and returns true.
 */
package jp.elletix.genre;

import com.google.android.gms.maps.model.CameraPosition;

//マーカーをクリックされたら、マーカーを中心に移動
class MarkerCameraListener implements com.google.android.gms.maps.i{
final NestMapFragment fragment;

MarkerCameraListener(NestMapFragment nestMapFragment){
	fragment = nestMapFragment;
}
@Override
public boolean a(com.google.android.gms.maps.model.j marker) {
	
	fragment.googleMap.b();
	CameraPosition cameraPosition = new CameraPosition.Builder()
	.target(marker.a())      // 座標を中心に移動
	.a(15f)                   // 拡大倍率
	.c(0f)                    // 向き
	.b(0f)                  // 角度
	.build();
	
	fragment.googleMap.b(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
	
	return true;
}
}
