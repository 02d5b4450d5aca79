/*
 * Shows a static screen by inflating the tab3_fragment layout. attachToRoot is false because the
 * fragment manager adds the returned view to the container itself.
 */
package jp.elletix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Tab3Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.tab3_fragment, container,
				false);
		return layoutView;
	}

}
