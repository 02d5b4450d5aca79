package jp.elletix.db;

/**
 * Process-wide holder of parallel per-item arrays and a few scalar counters. Every field is
 * static, so all instances and all static getters share one copy. A value set through any instance
 * replaces it for everyone.
 */
public class ItemStore {

	/**
	 * The per-item arrays are parallel. GridFragment reads each one at the same index to describe
	 * one item, so arrays filled together must keep the same order and each hold at least
	 * getPosition() entries.
	 */
	private static String[] thumbnails;
	private static String[] notes;
	private static String[] labels;
	private static String[] names;
	private static String[] images;
	private static String[] dates;
	private static String[] authors;

	private static String heading;
	private static String summaries[];
	private static String urls[];
	private static String hashes[];
	private static String sizes[];
	private static String ranks[];
	private static String scores[];
	private static String colors[];
	private static double widths[];
	private static double heights[];
	private static double ratios[];
	/**
	 * Starts at 0 and changes only through setIndex.
	 */
	private static int index = 0;

	private static double prices[];

	private static String[] subtitles;
	private static String[] descriptions;
	private static String[] keywords;
	private static String[] headlines;
	private static String[] captions;

	/**
	 * Like every array here, this stays null until its setter runs, and a getter called before
	 * that returns null.
	 */
	private static int[] orders;
	private static int[] pageOrders;
	private static int[] rankings;
	/**
	 * count and position start at 0. GridFragment loops over the first getPosition() entries, so
	 * position 0 builds an empty query string.
	 */
	private static int count = 0;
	private static int position = 0;
	private static double discounts[];

	private static String[] seasons;
	private static String[] codes;
	private static String[] tags;
	private static String[] categories;
	private static String[] series;
	private static String[] grades;
	private static String[] productCodes;
	private static String[] listings;
	private static String[] genres;
	private static String[] ratings;
	private static double weights[];
	private static double lengths[];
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
	 * Getters return the stored array itself, not a copy. Writing into a returned array changes
	 * what every later caller sees.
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

	public static double[] getPrices() {
		return prices;
	}

	public static double[] getWidths() {
		return widths;
	}

	public static double[] getHeights() {
		return heights;
	}

	public static double[] getRatios() {
		return ratios;
	}

	/**
	 * Null until setHeading runs.
	 */
	public static String getHeading() {
		return heading;
	}

	public static int getCount() {
		return count;
	}

	public static int getIndex() {
		return index;
	}

	public static String[] getSubtitles() {
		return subtitles;
	}

	public static String[] getDescriptions() {
		return descriptions;
	}

	public static String[] getKeywords() {
		return keywords;
	}

	public static int[] getOrders() {
		return orders;
	}

	public static int[] getRankings() {
		return rankings;
	}

	public static int[] getPageOrders() {
		return pageOrders;
	}

	/**
	 * GridFragment uses this as the bound for both the table loop and the shuffle. It must not
	 * exceed the length of getImages() or of any item array.
	 */
	public static int getPosition() {
		return position;
	}

	public static void setHeading(String value) {
		heading = value;
	}

	/**
	 * Any int, including a negative one, is stored as given.
	 */
	public static void setCount(int value) {
		count = value;
	}

	public static String[] getImages() {
		return images;
	}

	public static void setIndex(int value) {
		index = value;
	}

	public static String[] getSeasons() {
		return seasons;
	}

	public static String[] getCategories() {
		return categories;

	}

	public static String[] getSeries() {
		return series;
	}

	public static String[] getGrades() {
		return grades;
	}

	public static String[] getProductCodes() {
		return productCodes;
	}

	public static String[] getTags() {
		return tags;
	}

	public static String[] getListings() {
		return listings;
	}

	public static String[] getGenres() {
		return genres;
	}

	public static double[] getWeights() {
		return weights;
	}

	public static double[] getLengths() {
		return lengths;
	}

	public static String[] getCodes() {
		return codes;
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

	public static String[] getNames() {
		return names;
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
	 * The setters are instance methods but assign the static fields through this, so the instance
	 * used makes no difference. The array is stored as given, not copied, and null is accepted.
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

	public void setSubtitles(String[] subtitles) {
		this.subtitles = subtitles;
	}

	public void setDescriptions(String[] descriptions) {
		this.descriptions = descriptions;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public void setCaptions(String[] captions) {
		this.captions = captions;
	}

	public void setHeadlines(String[] headlines) {
		this.headlines = headlines;
	}

	/**
	 * Changing position without refilling the arrays can make GridFragment index past their ends.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setWeights(double[] weights) {
		this.weights = weights;
	}

	public void setOrders(int[] orders) {
		this.orders = orders;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public void setLengths(double[] lengths) {
		this.lengths = lengths;
	}

	public void setRankings(int[] rankings) {
		this.rankings = rankings;
	}

	public void setSeasons(String[] seasons) {
		this.seasons = seasons;
	}

	public void setPrices(double[] prices) {
		this.prices = prices;
	}

	public void setPageOrders(int[] pageOrders) {
		this.pageOrders = pageOrders;
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	public void setWidths(double[] widths) {
		this.widths = widths;
	}

	public void setSeries(String[] series) {
		this.series = series;
	}

	public void setHeights(double[] heights) {
		this.heights = heights;
	}

	public void setGrades(String[] grades) {
		this.grades = grades;
	}

	public void setRatios(double[] ratios) {
		this.ratios = ratios;
	}

	public void setProductCodes(String[] productCodes) {
		this.productCodes = productCodes;
	}

	public void setDiscounts(double[] discounts) {
		this.discounts = discounts;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public void setListings(String[] listings) {
		this.listings = listings;
	}

	public void setGenres(String[] genres) {
		this.genres = genres;
	}

	public void setCodes(String[] codes) {
		this.codes = codes;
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

	public void setNames(String[] names) {
		this.names = names;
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
