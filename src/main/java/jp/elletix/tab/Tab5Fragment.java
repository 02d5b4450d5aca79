/*
 * Inflates the fifth tab's layout and sets a condensed bold font, loaded from the app's assets, on
 * its title and subtitle.
 */
package jp.elletix.tab;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.elletix.R;

public class Tab5Fragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup vg, Bundle bundle)
	{
		View view = layoutInflater.inflate(R.layout.tab5_fragment, vg, false);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		// createFromAsset reads the font file on each call, so it is loaded twice every time the
		// view is created.
		titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
		
		TextView subTitleText = (TextView) view.findViewById(R.id.sub_title);
		subTitleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "helveticaneue_condensedbold.otf"));
		
		return view;
	}
}
