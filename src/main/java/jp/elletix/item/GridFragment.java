/*
 * Shows a grid of six randomly chosen items and reshuffles them on pull-down. onCreateView wires
 * the views and listeners, then createTables opens the database, runs GenreLoader and builds one
 * SQL string from ItemStore's genre keys, kept in createSql. About 200 ms later SetAdapterTask,
 * and later each pull-down through RefreshListener, calls loadItems with that string:
 * SpotLoader.loadSpots gets the database and the string, then loadItems reads ItemStore's arrays,
 * shuffles 0..getPosition()-1, copies the first six items into the selected arrays and returns
 * their first picture URLs for GridAdapter. The package-private fields are how those helper
 * classes reach the fragment's state.
 */
package jp.elletix.item;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.DatabaseHelper;
import jp.elletix.db.GenreLoader;
import jp.elletix.db.ItemStore;
import jp.elletix.db.QueryBuilder;
import jp.elletix.db.SpotLoader;

public class GridFragment extends Fragment {

	private String[] series;
	private String[] categories;
	private String[] ranks;
	private String[] scores;
	private String[] colors;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Sized getPosition() by loadItems, but only the first itemCount slots get the chosen item
	 * indices; the rest stay 0.
	 */
	private int[] shuffledIndices;

	/**
	 * Built by loadItems for the six chosen items, slot i of each holding the same item;
	 * pictureUrl1 is also the array the grid shows.
	 */
	String[] pictureUrl1, pictureUrl2, pictureUrl3;
	String[] selectedNames;
	String[] selectedCategories;
	String[] selectedSeries;
	String[] selectedRatings;
	double[] selectedWeights;
	double[] selectedLengths;
	String[] selectedProductCodes;
	String[] selectedGrades;
	String[] selectedMaterials;
	String[] selectedBrands;
	String[] selectedModels;
	String[] selectedVariants;
	String[] selectedFinishes;
	String[] selectedListings;
	String[] selectedStocks;
	String[] selectedDimensions;
	String[] selectedShapes;
	String[] selectedSources;
	String[] selectedRegions;
	String[] selectedFlags;
	String[] selectedLabels;
	String[] selectedDates;
	String[] selectedNotes;
	String[] selectedSummaries;
	String[] selectedThumbnails;
	String[] selectedUrls;
	String[] selectedHashes;
	String[] selectedAuthors;
	String[] selectedSizes;
	String[] selectedRanks;
	String[] selectedScores;
	String[] selectedColors;

	/**
	 * Local references to ItemStore's arrays, refreshed on each loadItems; they are the same
	 * arrays ItemStore returns, not copies.
	 */
	private String[] names;
	private String[] ratings;
	private double[] weights;
	private double[] lengths;
	private String[] productCodes;
	private String[] grades;
	private String[] materials;
	private String[] brands;
	private String[] models;
	private String[] variants;
	private String[] finishes;
	private String[] listings;
	private String[] stocks;
	private String[] dimensions;
	private String[] shapes;
	private String[] sources;
	private String[] regions;
	private String[] flags;
	private String[] labels;
	private String[] dates;
	private String[] notes;
	private String[] summaries;
	private String[] thumbnails;
	private String[] urls;
	private String[] hashes;
	private String[] authors;
	private String[] sizes;

	GridView gridView;
	private Runnable adapterTask;
	/**
	 * Empty until createTables runs; SetAdapterTask and RefreshListener pass it to loadItems.
	 */
	String createSql = "";
	/**
	 * How many items each shuffle picks; ItemStore.getPosition() must be at least this.
	 */
	private int itemCount = 6;

	/**
	 * Made with the fragment, so it posts to the looper of the thread that built it.
	 */
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab1_fragment, container, false);

		// pullToRefresh is assigned here and used later by RefreshListener to end the refresh
		// animation.
		pullToRefresh = (PullToRefreshGridView) view
				.findViewById(R.id.grid_view);

		gridView = pullToRefresh.getRefreshableView();

		((TextView) view.findViewById(R.id.title)).setTypeface(Typeface
				.createFromAsset(getActivity().getAssets(),
						"helveticaneue_condensedbold.otf"));

		((TextView) view.findViewById(R.id.sub_title)).setTypeface(Typeface
				.createFromAsset(getActivity().getAssets(),
						"helveticaneue_condensedbold.otf"));

		// Touching this button opens the information screen through InfoButtonListener.
		ImageButton settingButton = (ImageButton) view
				.findViewById(R.id.infobutton);

		settingButton.setImageResource(R.drawable.ic_setting);
		settingButton.setOnTouchListener(new InfoButtonListener(this));

		pullToRefresh.setShowIndicator(false);
		pullToRefresh.getLoadingLayoutProxy().setPullLabel("PULL DOWN");
		pullToRefresh.getLoadingLayoutProxy().setReleaseLabel("RELEASE");
		pullToRefresh.getLoadingLayoutProxy().setRefreshingLabel("REFRESH");

		// Runs now, before the delayed adapter task, so createSql is set when that task calls
		// loadItems.
		createTables();

		adapterTask = new SetAdapterTask(this);
		// The first grid fill waits 200 ms on the handler instead of running inside onCreateView.
		handler.postDelayed(adapterTask, 200);

		pullToRefresh.setOnRefreshListener(new RefreshListener(this));

		gridView.setOnItemClickListener(new ItemClickListener(this));

		return view;
	}

	private static String pictureBaseUrl = "http://images.example/pictures/";
	PullToRefreshGridView pullToRefresh;

	/**
	 * Builds one SQL string from the first getPosition() entries of ItemStore.getGenreKeys().
	 * loadGenres runs first, against the newly opened database.
	 */
	private void createTables() {

		String strCreateSql = "";
		openDatabase();
		// GenreLoader gets the database just opened; the loop below reads genre keys and position
		// from ItemStore afterwards.
		GenreLoader.loadGenres(database, 0);

		// 全てのSQL文を取得
		String[] tableNames = ItemStore.getGenreKeys();

		StringBuilder sb = new StringBuilder("");

		// getGenreKeys() must hold at least getPosition() entries, or this loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ItemStore.getPosition(); i++) {

			// Each call gets the key, its index and the total, so with position 3 it is called
			// with (key 0, 0, 3), (key 1, 1, 3) and (key 2, 2, 3), and the parts are joined with
			// nothing between them.
			sb.append(QueryBuilder.buildTableUnionQuery(tableNames[i], i,
					ItemStore.getPosition()));

		}
		strCreateSql = sb.toString();
		// With position 0 the loop does nothing and createSql stays the empty string.
		createSql = strCreateSql;
		Log.v("strCreateSql", strCreateSql);
	}

	String[] loadItems(String strCreateSql) throws IOException {

		ArrayList<String> selectedImgList = new ArrayList<String>();

		// Opens a fresh helper and database each time, replacing the ones createTables set.
		openDatabase();

		SpotLoader.loadSpots(database, strCreateSql);
		// ItemStore's updateDates become names here, and the latitude and longitude arrays become
		// weights and lengths.
		names = ItemStore.getUpdateDates();
		categories = ItemStore.getGenres();
		series = ItemStore.getTags();
		ratings = ItemStore.getRatings();
		weights = ItemStore.getLatitudes();
		lengths = ItemStore.getLongitudes();
		productCodes = ItemStore.getItemNameKeys();
		grades = ItemStore.getItemNames();
		materials = ItemStore.getMaterials();
		brands = ItemStore.getBrands();
		models = ItemStore.getModels();
		variants = ItemStore.getVariants();
		finishes = ItemStore.getFinishes();
		listings = ItemStore.getListings();
		stocks = ItemStore.getStocks();
		dimensions = ItemStore.getDimensions();
		shapes = ItemStore.getShapes();
		sources = ItemStore.getSources();
		regions = ItemStore.getRegions();
		flags = ItemStore.getFlags();
		labels = ItemStore.getLabels();
		dates = ItemStore.getDates();
		notes = ItemStore.getNotes();
		summaries = ItemStore.getSummaries();
		thumbnails = ItemStore.getThumbnails();
		urls = ItemStore.getUrls();
		hashes = ItemStore.getHashes();
		authors = ItemStore.getAuthors();
		sizes = ItemStore.getSizes();
		ranks = ItemStore.getRanks();
		scores = ItemStore.getScores();
		colors = ItemStore.getColors();

		List<Integer> list = new ArrayList<Integer>();

		// Indices 0..position-1, one per item, so the shuffle picks distinct items with no
		// repeats.
		for (int i = 0; i < ItemStore.getPosition(); i++) {
			list.add(i);
		}

		// Uses the default random source, so each call gives a new order.
		Collections.shuffle(list);

		pictureUrl1 = new String[itemCount];
		pictureUrl2 = new String[itemCount];
		pictureUrl3 = new String[itemCount];

		selectedNames = new String[itemCount];
		selectedCategories = new String[itemCount];
		selectedSeries = new String[itemCount];
		selectedRatings = new String[itemCount];
		selectedWeights = new double[itemCount];
		selectedLengths = new double[itemCount];
		selectedProductCodes = new String[itemCount];
		selectedGrades = new String[itemCount];
		selectedMaterials = new String[itemCount];
		selectedBrands = new String[itemCount];
		selectedModels = new String[itemCount];
		selectedVariants = new String[itemCount];
		selectedFinishes = new String[itemCount];
		selectedListings = new String[itemCount];
		selectedStocks = new String[itemCount];
		selectedDimensions = new String[itemCount];
		selectedShapes = new String[itemCount];
		selectedSources = new String[itemCount];
		selectedRegions = new String[itemCount];
		selectedFlags = new String[itemCount];
		selectedLabels = new String[itemCount];
		selectedDates = new String[itemCount];
		selectedNotes = new String[itemCount];
		selectedSummaries = new String[itemCount];
		selectedThumbnails = new String[itemCount];
		selectedUrls = new String[itemCount];
		selectedHashes = new String[itemCount];
		selectedAuthors = new String[itemCount];
		selectedSizes = new String[itemCount];
		selectedRanks = new String[itemCount];
		selectedScores = new String[itemCount];
		selectedColors = new String[itemCount];

		shuffledIndices = new int[ItemStore.getPosition()];
		// Takes the first itemCount shuffled indices; if position is below 6, list.get throws
		// IndexOutOfBoundsException before the loop ends, and if any item array is shorter than
		// position, an array read can fail.
		for (int i = 0; i < itemCount; i++) {
			// Example: category a, series b and code c give pictureBaseUrl followed by
			// a/b/c/c_1.jpg; the next two URLs differ only in _2 and _3.
			pictureUrl1[i] = pictureBaseUrl + categories[list.get(i)] + "/"
					+ series[list.get(i)] + "/" + productCodes[list.get(i)]
					+ "/" + productCodes[list.get(i)] + "_1.jpg";

			pictureUrl2[i] = pictureBaseUrl + categories[list.get(i)] + "/"
					+ series[list.get(i)] + "/" + productCodes[list.get(i)]
					+ "/" + productCodes[list.get(i)] + "_2.jpg";

			pictureUrl3[i] = pictureBaseUrl + categories[list.get(i)] + "/"
					+ series[list.get(i)] + "/" + productCodes[list.get(i)]
					+ "/" + productCodes[list.get(i)] + "_3.jpg";

			selectedNames[i] = names[list.get(i)];
			selectedCategories[i] = categories[list.get(i)];
			selectedSeries[i] = series[list.get(i)];
			selectedRatings[i] = ratings[list.get(i)];
			selectedWeights[i] = weights[list.get(i)];
			selectedLengths[i] = lengths[list.get(i)];
			selectedProductCodes[i] = productCodes[list.get(i)];
			selectedGrades[i] = grades[list.get(i)];
			selectedMaterials[i] = materials[list.get(i)];
			selectedBrands[i] = brands[list.get(i)];
			selectedModels[i] = models[list.get(i)];
			selectedVariants[i] = variants[list.get(i)];
			selectedFinishes[i] = finishes[list.get(i)];
			selectedListings[i] = listings[list.get(i)];
			selectedStocks[i] = stocks[list.get(i)];
			selectedDimensions[i] = dimensions[list.get(i)];
			selectedShapes[i] = shapes[list.get(i)];
			selectedSources[i] = sources[list.get(i)];
			selectedRegions[i] = regions[list.get(i)];
			selectedFlags[i] = flags[list.get(i)];
			selectedLabels[i] = labels[list.get(i)];
			selectedDates[i] = dates[list.get(i)];
			selectedNotes[i] = notes[list.get(i)];
			selectedSummaries[i] = summaries[list.get(i)];
			selectedThumbnails[i] = thumbnails[list.get(i)];
			selectedUrls[i] = urls[list.get(i)];
			selectedHashes[i] = hashes[list.get(i)];
			selectedAuthors[i] = authors[list.get(i)];
			selectedSizes[i] = sizes[list.get(i)];
			selectedRanks[i] = ranks[list.get(i)];
			selectedScores[i] = scores[list.get(i)];
			selectedColors[i] = colors[list.get(i)];

			// Records which ItemStore index item i came from.
			shuffledIndices[i] = list.get(i);

		}
		// Only the _1 URLs go to the grid; the other arrays stay in fields.
		return pictureUrl1;
	}

	public void openDatabase() {

		// Each call builds a new DatabaseHelper for the host activity and replaces both dbHelper
		// and database.
		dbHelper = new DatabaseHelper(getActivity());
		try {
			dbHelper.prepareDatabase();
			database = dbHelper.openDatabase();
		} catch (IOException ioe) {
			// Turns the IOException into an Error, which is unchecked and escapes the SQLException
			// and IOException catches in SetAdapterTask and RefreshListener.
			throw new Error("Unable to create database");
		} catch (SQLException sqle) {
			// SQLException is rethrown as it is; those two callers catch it and print the stack
			// trace.
			throw sqle;
		}
	}

}
