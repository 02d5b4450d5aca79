/*
 * Fills the ROUTE tab's list. On creation it opens the database once, loads ROUTE features through
 * FeatureLoader, and reads the per-row arrays, including required times, from ItemStore. Each row
 * shows a name and its required time plus R.string.route_unit through RouteListAdapter, and a tap
 * sends the values at that row's index to FrontBackSwitchActivity.
 */
package jp.elletix.tab4;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.FeatureLoader;
import jp.elletix.db.ItemStore;

// ROUTE/SPOT/COMPLEX
public class RouteFragment extends ListFragment {
    private SQLiteDatabase database;
    private String[] mapKeys;
    private String[] names;
    private String[] mapTypes;
    private double[] latitudes;
    private double[] longitudes;
    /**
     * Taken from R.array.route_zoom_level rather than the database, so its entries must follow the
     * same order as the loaded rows.
     */
    private TypedArray zoomLevels;
    private int[] pitches;
    private int[] headings;
    private int[] counts;
    private DatabaseHelper dbHelper;

    /**
     * Makes a new DatabaseHelper and runs prepareDatabase before openDatabase. An IOException
     * becomes an Error with a fixed message, and an SQLException is rethrown as is.
     */
    public void openDatabase() {
        this.dbHelper = new DatabaseHelper(getActivity());
        try {
            this.dbHelper.prepareDatabase();
            this.database = this.dbHelper.openDatabase();
            return;
        } catch (IOException e) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    // listView,View,ListViewの何番目か,クリックされたView要素のID（ListViewにセットされたAdapterのgetItemId()で取得できるID）
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        final Intent intent = new Intent(getActivity(), FrontBackSwitchActivity.class);
        // position indexes every array below, so each must hold an entry for every list row.
        intent.putExtra("itemPosition", position);
        intent.putExtra("mapType", this.mapTypes[position]);
        intent.putExtra("mapKey", this.mapKeys[position]);
        intent.putExtra("name", this.names[position]);
        intent.putExtra("latitude", this.latitudes[position]);
        intent.putExtra("longitude", this.longitudes[position]);
        // The default 0 is used when the resource entry at this position holds no value.
        intent.putExtra("zoomLevel", this.zoomLevels.getFloat(position, 0));
        intent.putExtra("pitch", this.pitches[position]);
        intent.putExtra("heading", this.headings[position]);
        try {
            // 0x64 is request code 100. overridePendingTransition right after the start swaps the
            // default transition for the bottom slide-in.
            this.startActivityForResult(intent, 0x64); //reqcode==0x64
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
        } catch (android.content.ActivityNotFoundException anfe) {
            Log.e("", "ActivityNotFoundException");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.openDatabase();

        FeatureLoader.loadFeatures(this.database, "ROUTE");
        this.latitudes = ItemStore.getLatitudes();
        this.longitudes = ItemStore.getLongitudes();
        this.pitches = ItemStore.getPitches();
        this.headings = ItemStore.getHeadings();
        this.zoomLevels = this.getResources().obtainTypedArray(R.array.route_zoom_level);
        this.mapTypes = ItemStore.getMapTypes();
        this.mapKeys = ItemStore.getMapKeys();
        this.names = ItemStore.getNames();
        // Read right after the ROUTE load, like the getters above. counts needs an entry for each
        // index of names; a required time of 30 shows as "30" followed by route_unit.
        this.counts = ItemStore.getRequiredTimes();
        // ロード時にObjectのListを作成
        List<RouteItem> rs = new ArrayList<RouteItem>();
        for (int loop = 0; loop < this.names.length; loop++) {
            rs.add(new RouteItem(this.names[loop], this.counts[loop] + getString(R.string.route_unit)));
        }
        // adapterにlistを渡します
        final RouteListAdapter routeAdapter = new RouteListAdapter(getActivity(), R.layout.route_list_item, rs);
        this.setListAdapter(routeAdapter);
    }
}
