/*
 * Keeps item data in static arrays, one array per attribute, which GridFragment reads in parallel
 * so that entry i of each array describes one item. Arrays come in through setters and go out
 * through static getters as the same references, with no copying, bounds checks or null checks, so
 * an array not yet set reads as null. Because every field is static, all instances and all callers
 * share one copy of each value. position tells readers how many leading entries are in use, and
 * index, count and selectedAreaKey are single values kept for other callers.
 */
package jp.elletix.db;

public class ItemStore {

	/**
	 * Attribute arrays for the item list; none is filled here, and each holds whatever array its
	 * setter last received.
	 */
	private static String[] thumbnails;
	private static String[] notes;
	private static String[] labels;
	private static String[] updateDates;
	private static String[] genreKeys;
	private static String[] dates;
	private static String[] authors;

	private static String selectedAreaKey;
	private static String summaries[];
	private static String urls[];
	private static String hashes[];
	private static String sizes[];
	private static String ranks[];
	private static String scores[];
	private static String colors[];
	/**
	 * Bounding values in four arrays, with maxLatitudes declared apart below; each stays null
	 * until its setter runs, and the getters then return that null.
	 */
	private static double minLatitudes[];
	private static double maxLongitudes[];
	private static double minLongitudes[];
	/**
	 * index and count start at 0 and change only through setIndex and setCount; no code here
	 * compares them with any array length.
	 */
	private static int index = 0;

	private static double maxLatitudes[];

	private static String[] mapTypes;
	private static String[] mapKeys;
	private static String[] pictureUrls;
	private static String[] pictureUrls3;
	private static String[] pictureUrls2;

	/**
	 * Integer arrays handed over by reference like the String ones, with the same null default.
	 */
	private static int[] pitches;
	private static int[] requiredTimes;
	private static int[] headings;
	private static int count = 0;
	/**
	 * Starts at 0, so until setPosition runs, createTables in GridFragment builds an empty SQL
	 * string and loadItems shuffles an empty list, then fails on its first pick.
	 */
	private static int position = 0;
	private static double altitudes[];

	private static String[] subgenreKeys;
	private static String[] colorCodes;
	private static String[] names;
	private static String[] genres;
	private static String[] tags;
	private static String[] itemNames;
	private static String[] itemNameKeys;
	private static String[] listings;
	private static String[] areaKeys;
	private static String[] ratings;
	/**
	 * GridFragment reads these two as its weights and lengths arrays.
	 */
	private static double latitudes[];
	private static double longitudes[];
	private static String[] materials;
	private static String[] brands;
	private static String[] models;
	private static String[] variants;
	private static String[] finishes;
	private static String[] stocks;
	private static String[] dimensions;
	private static String[] shapes;
	private static String[] sources;
	private static String[] regions;
	private static String[] flags;

	/**
	 * Returns the stored array itself, so writing into it changes what every later caller of this
	 * getter sees; the same holds for each array getter.
	 */
	public static String[] getLabels() {
		return labels;
	}

	public static String[] getDates() {
		return dates;
	}

	public static String[] getNotes() {
		return notes;
	}

	public static String[] getSummaries() {
		return summaries;
	}

	public static String[] getThumbnails() {
		return thumbnails;
	}

	public static String[] getUrls() {
		return urls;
	}

	public static String[] getHashes() {
		return hashes;
	}

	public static String[] getAuthors() {
		return authors;
	}

	public static String[] getSizes() {
		return sizes;
	}

	public static String[] getRanks() {
		return ranks;
	}

	public static String[] getScores() {
		return scores;
	}

	public static String[] getColors() {
		return colors;
	}

	public static double[] getMaxLatitudes() {
		return maxLatitudes;
	}

	public static double[] getMinLatitudes() {
		return minLatitudes;
	}

	public static double[] getMaxLongitudes() {
		return maxLongitudes;
	}

	public static double[] getMinLongitudes() {
		return minLongitudes;
	}

	/**
	 * Null until setSelectedAreaKey runs.
	 */
	public static String getSelectedAreaKey() {
		return selectedAreaKey;
	}

	public static int getCount() {
		return count;
	}

	public static int getIndex() {
		return index;
	}

	public static String[] getMapTypes() {
		return mapTypes;
	}

	public static String[] getMapKeys() {
		return mapKeys;
	}

	public static String[] getPictureUrls() {
		return pictureUrls;
	}

	public static int[] getPitches() {
		return pitches;
	}

	public static int[] getHeadings() {
		return headings;
	}

	public static int[] getRequiredTimes() {
		return requiredTimes;
	}

	/**
	 * GridFragment uses this as the bound for both the table loop and the shuffle. It must not
	 * exceed the length of getGenreKeys() or of any item array.
	 */
	public static int getPosition() {
		return position;
	}

	/**
	 * Unlike the array setters further down, this and the two plain setters below are static, so
	 * they need no instance.
	 */
	public static void setSelectedAreaKey(String value) {
		selectedAreaKey = value;
	}

	public static void setCount(int value) {
		count = value;
	}

	public static String[] getGenreKeys() {
		return genreKeys;
	}

	public static void setIndex(int value) {
		index = value;
	}

	public static String[] getSubgenreKeys() {
		return subgenreKeys;
	}

	public static String[] getGenres() {
		return genres;

	}

	public static String[] getTags() {
		return tags;
	}

	public static String[] getItemNames() {
		return itemNames;
	}

	public static String[] getItemNameKeys() {
		return itemNameKeys;
	}

	public static String[] getNames() {
		return names;
	}

	public static String[] getListings() {
		return listings;
	}

	public static String[] getAreaKeys() {
		return areaKeys;
	}

	public static double[] getLatitudes() {
		return latitudes;
	}

	public static double[] getLongitudes() {
		return longitudes;
	}

	public static String[] getColorCodes() {
		return colorCodes;
	}

	public static String[] getMaterials() {
		return materials;
	}

	public static String[] getBrands() {
		return brands;
	}

	public static String[] getModels() {
		return models;
	}

	public static String[] getVariants() {
		return variants;
	}

	public static String[] getFinishes() {
		return finishes;
	}

	public static String[] getStocks() {
		return stocks;
	}

	public static String[] getDimensions() {
		return dimensions;
	}

	public static String[] getShapes() {
		return shapes;
	}

	public static String[] getSources() {
		return sources;
	}

	public static String[] getUpdateDates() {
		return updateDates;
	}

	public static String[] getRatings() {
		return ratings;
	}

	public static String[] getRegions() {
		return regions;
	}

	public static String[] getFlags() {
		return flags;
	}

	/**
	 * Array setters from here down are instance methods but assign static fields, so a call
	 * through any instance replaces the value for the whole class and for every static getter.
	 */
	public void setSummaries(String[] summaries) {
		this.summaries = summaries;
	}

	public void setThumbnails(String[] thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	public void setHashes(String[] hashes) {
		this.hashes = hashes;
	}

	public void setAuthors(String[] authors) {
		this.authors = authors;
	}

	public void setSizes(String[] sizes) {
		this.sizes = sizes;
	}

	public void setRanks(String[] ranks) {
		this.ranks = ranks;
	}

	public void setScores(String[] scores) {
		this.scores = scores;
	}

	public void setColors(String[] colors) {
		this.colors = colors;
	}

	public void setMapTypes(String[] mapTypes) {
		this.mapTypes = mapTypes;
	}

	public void setMapKeys(String[] mapKeys) {
		this.mapKeys = mapKeys;
	}

	public void setPictureUrls(String[] pictureUrls) {
		this.pictureUrls = pictureUrls;
	}

	public void setPictureUrls2(String[] pictureUrls2) {
		this.pictureUrls2 = pictureUrls2;
	}

	public void setPictureUrls3(String[] pictureUrls3) {
		this.pictureUrls3 = pictureUrls3;
	}

	/**
	 * GridFragment also needs this to be at least its itemCount of 6: it draws six entries from a
	 * shuffle of 0..position-1, so with position 4 the fifth draw throws
	 * IndexOutOfBoundsException.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setLatitudes(double[] latitudes) {
		this.latitudes = latitudes;
	}

	public void setPitches(int[] pitches) {
		this.pitches = pitches;
	}

	/**
	 * createTables reads the first getPosition() keys, in order, turning each into one part of its
	 * SQL string.
	 */
	public void setGenreKeys(String[] genreKeys) {
		this.genreKeys = genreKeys;
	}

	public void setLongitudes(double[] longitudes) {
		this.longitudes = longitudes;
	}

	public void setHeadings(int[] headings) {
		this.headings = headings;
	}

	public void setSubgenreKeys(String[] subgenreKeys) {
		this.subgenreKeys = subgenreKeys;
	}

	public void setMaxLatitudes(double[] maxLatitudes) {
		this.maxLatitudes = maxLatitudes;
	}

	public void setRequiredTimes(int[] requiredTimes) {
		this.requiredTimes = requiredTimes;
	}

	/**
	 * getGenres and getTags give the first two path parts of each picture URL that GridFragment
	 * builds.
	 */
	public void setGenres(String[] genres) {
		this.genres = genres;
	}

	public void setMinLatitudes(double[] minLatitudes) {
		this.minLatitudes = minLatitudes;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public void setMaxLongitudes(double[] maxLongitudes) {
		this.maxLongitudes = maxLongitudes;
	}

	/**
	 * getItemNames and getItemNameKeys feed GridFragment's grades and productCodes; productCodes
	 * also forms two path parts of each picture URL.
	 */
	public void setItemNames(String[] itemNames) {
		this.itemNames = itemNames;
	}

	public void setMinLongitudes(double[] minLongitudes) {
		this.minLongitudes = minLongitudes;
	}

	public void setItemNameKeys(String[] itemNameKeys) {
		this.itemNameKeys = itemNameKeys;
	}

	public void setAltitudes(double[] altitudes) {
		this.altitudes = altitudes;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public void setListings(String[] listings) {
		this.listings = listings;
	}

	public void setAreaKeys(String[] areaKeys) {
		this.areaKeys = areaKeys;
	}

	public void setColorCodes(String[] colorCodes) {
		this.colorCodes = colorCodes;
	}

	public void setMaterials(String[] materials) {
		this.materials = materials;
	}

	public void setBrands(String[] brands) {
		this.brands = brands;
	}

	public void setModels(String[] models) {
		this.models = models;
	}

	public void setVariants(String[] variants) {
		this.variants = variants;
	}

	public void setFinishes(String[] finishes) {
		this.finishes = finishes;
	}

	public void setStocks(String[] stocks) {
		this.stocks = stocks;
	}

	public void setDimensions(String[] dimensions) {
		this.dimensions = dimensions;
	}

	public void setShapes(String[] shapes) {
		this.shapes = shapes;
	}

	public void setSources(String[] sources) {
		this.sources = sources;
	}

	/**
	 * GridFragment reads this array under the name names and copies six shuffled entries of it
	 * into selectedNames.
	 */
	public void setUpdateDates(String[] updateDates) {
		this.updateDates = updateDates;
	}

	public void setRatings(String[] ratings) {
		this.ratings = ratings;
	}

	public void setRegions(String[] regions) {
		this.regions = regions;
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public void setDates(String[] dates) {
		this.dates = dates;
	}

	public void setNotes(String[] notes) {
		this.notes = notes;
	}
}
