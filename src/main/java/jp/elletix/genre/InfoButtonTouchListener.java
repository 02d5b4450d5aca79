/*
 * Recentres the map on touch-down only, through moveCamera(1), and returns false so the touch is
 * not consumed.
 */
package jp.elletix.genre;

import android.view.MotionEvent;
import android.view.View;

//インフォボタンでマップセンター移動
class InfoButtonTouchListener implements View.OnTouchListener{
final NestMapFragment fragment;

InfoButtonTouchListener(NestMapFragment nestMapFragment){
fragment = nestMapFragment;
}
@Override
public boolean onTouch(View v, MotionEvent event) {
	
	if (event.getAction() == MotionEvent.ACTION_DOWN){
		fragment.moveCamera(1);
	}
	
	return false;
}
}
