/*
 * Fills the COMPLEX tab's list. On creation it loads COMPLEX features through FeatureLoader, reads
 * the per-row arrays back from ItemStore, then loads route items for each mapKey to get that row's
 * count. Rows pair a name with that count plus R.string.complex_unit and are shown through
 * ComplexItemAdapter. A row tap sends the values at that row's index to FrontBackSwitchActivity.
 * ItemStore is read through static calls after each load, so each read must directly follow the
 * load it belongs to.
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
import jp.elletix.db.RouteItemLoader;

// ROUTE/SPOT/COMPLEX
public class ComplexFragment extends ListFragment {
    /**
     * Each array below holds one value per list row, and all of them are read at the same
     * position. They must keep the same order and length as the rows built in onActivityCreated.
     */
    private String[] mapKeys;
    private String[] names;
    private String[] mapTypes;
    private double[] latitudes;
    private double[] longitudes;
    /**
     * Zoom levels come from R.array.complex_zoom_level rather than the database, so that array's
     * entries must follow the same order as the loaded rows.
     */
    private TypedArray zoomLevels;
    private int[] pitches;
    private int[] headings;
    private int[] counts;
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Makes a new DatabaseHelper and runs prepareDatabase before openDatabase, storing both. An
     * IOException becomes an Error with a fixed message, and an SQLException is rethrown
     * unchanged.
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
        intent.putExtra("itemPosition", position);
        intent.putExtra("mapType", this.mapTypes[position]);
        intent.putExtra("mapKey", this.mapKeys[position]);
        intent.putExtra("name", this.names[position]);
        intent.putExtra("latitude", this.latitudes[position]);
        intent.putExtra("longitude", this.longitudes[position]);
        intent.putExtra("zoomLevel", this.zoomLevels.getFloat(position, 0));
        intent.putExtra("pitch", this.pitches[position]);
        intent.putExtra("heading", this.headings[position]);
        try {
            // 0x64 is request code 100. overridePendingTransition right after the start replaces
            // the default transition with the bottom slide-in.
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

        // The getters below run right after this load and before any route-item load, so their
        // arrays come from the COMPLEX feature load.
        FeatureLoader.loadFeatures(this.database, "COMPLEX");
        this.latitudes = ItemStore.getLatitudes();
        this.longitudes = ItemStore.getLongitudes();
        this.pitches = ItemStore.getPitches();
        this.headings = ItemStore.getHeadings();
        this.zoomLevels = this.getResources().obtainTypedArray(R.array.complex_zoom_level);
        this.mapTypes = ItemStore.getMapTypes();
        this.mapKeys = ItemStore.getMapKeys();
        this.names = ItemStore.getNames();

        // Sized from getPosition() while the store still reflects the feature load. It must be at
        // least mapKeys.length, since the loop writes counts[0] through counts[mapKeys.length-1];
        // for example, 4 complexes give int[4] and indexes 0–3.
        this.counts = new int[ItemStore.getPosition()];
        for (int loop = 0; loop < this.mapKeys.length; loop++) {
            // Replaces database and dbHelper before each key's route-item load.
            this.openDatabase();
            RouteItemLoader.loadRouteItems(this.database, this.mapKeys[loop]);
            // Row loop's count is whatever getPosition() reports right after that key's route
            // items load; a value of 6 is shown as "6" followed by complex_unit.
            this.counts[loop] = ItemStore.getPosition();
        }

        // ロード時にObjectのListを作成
        List<ComplexItem> list = new ArrayList<ComplexItem>();
        for (int loop = 0; loop < this.names.length; loop++) {
            list.add(new ComplexItem(this.names[loop], this.counts[loop] + getString(R.string.complex_unit)));
        }
        // adapterにlistを渡します
        final ComplexItemAdapter adapter = new ComplexItemAdapter(getActivity(), R.layout.complex_list_item, list);
        this.setListAdapter(adapter);
    }
}
