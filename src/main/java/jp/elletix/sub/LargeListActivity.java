/*
 * Shows the detail screen for one item chosen from a list. The caller passes parallel string
 * arrays holding one entry per item, plus the index of the chosen item, and populateViews reads
 * that index from each array. Holiday codes and YES flags become localized text, fields that are
 * "-" or empty are dropped, and the remaining rows go to a DetailListAdapter under a header that
 * holds the feature text. The title image is loaded from a URL together with a bordered white
 * genre icon, and Back closes the screen with a slide-down animation.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;
import jp.elletix.item.ImageLoader;

public class LargeListActivity extends FragmentActivity {
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				switch (event.getKeyCode()) {
					// Only the key-down of Back is handled here; returning true consumes it, so
					// the default Back handling does not also run.
					case KeyEvent.KEYCODE_BACK:
						this.finish();
						// 変化なし, 終了アニメーション
						overridePendingTransition(0, R.anim.slide_out_to_bottom);
						return true;
				}
				break;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Index into every array below; it defaults to 0 when the extra is missing, and every array
	 * needs more entries than this value.
	 */
	private int itemPosition;
	/**
	 * Entries must be keys from ItemStore.getGenreKeys(), because they are looked up in
	 * whiteIconIds.
	 */
	private String[] genres;
	private String[] pictureUrl;
	private String[] itemName;
	private String[] reservation;
	private String[] parking;
	private String[] creditCard;
	private String[] wifi;
	private String[] barrier;
	private String[] bizday;
	private String[] holiday;
	private String[] fee;
	private String[] seats;
	private String[] feature;
	/**
	 * Holds string resource names, which populateViews resolves to localized text.
	 */
	private String[] city1Key;
	/**
	 * Built from the three city parts, in an order that depends on the language.
	 */
	private String   cityText;
	private String[] city2;
	private String[] city3;
	private String[] foreigners;

	private String[] genreKeys;
	private HashMap  whiteIconIds;
	private HashMap  greyIconIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_large_list_view);
		Intent intent = getIntent();
		itemPosition = intent.getIntExtra("itemPosition", 0);
		genres = intent.getStringArrayExtra("genre");
		pictureUrl = intent.getStringArrayExtra("pictureUrl");
		itemName = intent.getStringArrayExtra("itemName");
		feature = intent.getStringArrayExtra("feature");
		bizday = intent.getStringArrayExtra("bizday");
		holiday = intent.getStringArrayExtra("holiday");
		fee = intent.getStringArrayExtra("fee");
		seats = intent.getStringArrayExtra("seats");
		reservation = intent.getStringArrayExtra("reservation");
		parking = intent.getStringArrayExtra("parking");
		creditCard = intent.getStringArrayExtra("creditCard");
		wifi = intent.getStringArrayExtra("wifi");
		foreigners = intent.getStringArrayExtra("foreigners");
		barrier = intent.getStringArrayExtra("barrier");
		city1Key = intent.getStringArrayExtra("city1");
		city2 = intent.getStringArrayExtra("city2");
		city3 = intent.getStringArrayExtra("city3");

		populateViews();
	}

	/**
	 * Draws the icon onto a transparent bitmap 80 pixels larger in each dimension, offset by 40,
	 * so it gets a 40-pixel clear margin on every side; a 60x60 icon becomes 140x140. ARGB_4444
	 * keeps an alpha channel, so the margin stays transparent.
	 */
	private Bitmap addBorder(Integer imgId) {
		Bitmap img = BitmapFactory.decodeResource(getResources(), imgId);
		Bitmap bmpWithBorder = Bitmap.createBitmap(img.getWidth() + 80, img.getHeight() + 80, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(img, 40, 40, new Paint(Paint.FILTER_BITMAP_FLAG));

		return bmpWithBorder;
	}

	private void populateViews() {
		// Each icon pairs with the infoStrings entry at the same index, so the two arrays must
		// keep the same order and length.
		int[] infoImages = {R.drawable.ic_bizday, R.drawable.ic_holiday, R.drawable.ic_fee, R.drawable.ic_seats, R.drawable.ic_reservation, R.drawable.ic_parking, R.drawable.ic_creditcard, R.drawable.ic_dummy, R.drawable.ic_foreigners, R.drawable.ic_barrier};
		// Indexed like the keys from ItemStore.getGenreKeys(), so both arrays need at least as many
		// entries as there are keys.
		int[] whiteImages = {R.drawable.ic_dining_w, R.drawable.ic_shopping_w, R.drawable.ic_scenery_w, R.drawable.ic_exhibition_w, R.drawable.ic_experience_w, R.drawable.ic_edoculture_w, R.drawable.ic_accommodation_w, R.drawable.ic_service_w, R.drawable.ic_landing_w, R.drawable.ic_atm_w, R.drawable.ic_toilet_w, R.drawable.ic_policebox_w};
		int[] greyImages = {R.drawable.ic_dining_g, R.drawable.ic_shopping_g, R.drawable.ic_scenery_g, R.drawable.ic_exhibition_g, R.drawable.ic_experience_g, R.drawable.ic_edoculture_g, R.drawable.ic_accommodation_g, R.drawable.ic_service_g, R.drawable.ic_landing_g, R.drawable.ic_atm_g, R.drawable.ic_toilet_g, R.drawable.ic_policebox_g};

		// Key n is paired with drawable n in both loops below, so the order of the keys decides
		// which icon each genre gets.
		genreKeys = ItemStore.getGenreKeys();
		whiteIconIds = new HashMap();
		for (int i = 0; i < genreKeys.length; i++) {
			whiteIconIds.put(genreKeys[i], whiteImages[i]);
		}

		greyIconIds = new HashMap();
		for (int i = 0; i < genreKeys.length; i++) {
			greyIconIds.put(genreKeys[i], greyImages[i]);
		}

		// 定休日の翻訳
		String translatedHoliday = "";
		String prevHoliday = holiday[itemPosition];
		// Holiday text is a "/"-separated list of string resource names; limit 0 drops trailing
		// empty pieces. For example, "A/B" becomes the text of A, a space, the text of B, and a
		// space.
		String[] holidayArray = prevHoliday.split("/", 0);
		for (int i = 0; i < holidayArray.length; i++) {
			// getIdentifier returns 0 when no resource has that name, and getString(0) then throws
			// NotFoundException.
			int strId = this.getResources().getIdentifier(holidayArray[i], "string", "jp.elletix");
			try {
				translatedHoliday += getString(strId) + " ";
			}catch (Resources.NotFoundException e){
				// One unknown name throws away the partial result and shows the raw holiday text
				// unchanged.
				translatedHoliday = prevHoliday;
				break;
			}
		}

		// YESの翻訳
		String rawReservation = reservation[itemPosition];
		// Only the exact value "YES" is replaced; any other text is shown as it is.
		if(rawReservation.equals("YES")) {
			// Reservation maps YES to "required", while the fields below map it to "available".
			rawReservation = getString(R.string.REQUIRED);
		}

		String rawParking = parking[itemPosition];
		if(rawParking.equals("YES")) {
			rawParking = getString(R.string.AVAILABLE);
		}

		String rawCreditCard = creditCard[itemPosition];
		if(rawCreditCard.equals("YES")) {
			rawCreditCard = getString(R.string.AVAILABLE);
		}

		String rawWifi = wifi[itemPosition];
		if(rawWifi.equals("YES")) {
			rawWifi = getString(R.string.AVAILABLE);
		}

		String rawForeigners = foreigners[itemPosition];
		if(rawForeigners.equals("YES")) {
			rawForeigners = getString(R.string.AVAILABLE);
		}

		String rawBarrier = barrier[itemPosition];
		if(rawBarrier.equals("YES")) {
			rawBarrier = getString(R.string.AVAILABLE);
		}

		String[] infoStrings = {
			bizday[itemPosition],
			translatedHoliday,
			fee[itemPosition],
			seats[itemPosition],
			rawReservation,
			rawParking,
			rawCreditCard,
			rawWifi,
			rawForeigners,
			rawBarrier};

		// city1 entries are resource names; if none matches, strId is 0 and getString throws.
		int strId = this.getResources().getIdentifier(city1Key[itemPosition], "string", "jp.elletix");

		// For Japanese the parts run city1, city2, city3; for other languages the order is
		// reversed.
		if(LocaleHelper.getLanguageCode() == "ja") {
			cityText = "" + getString(strId) + city2[itemPosition] + city3[itemPosition];
		}else{
			cityText = "" + city3[itemPosition] + city2[itemPosition] + getString(strId);
		}

		List<DetailItem> items = new ArrayList<DetailItem>();
		for (int i = 0; i < infoImages.length; i++) {
			// Rows whose text is "-" or empty are skipped, so the list may be shorter than
			// infoImages.
			if(!infoStrings[i].equals("-") && !infoStrings[i].equals("") && !infoStrings[i].equals(null)) {
				items.add(new DetailItem(null, infoImages[i], infoStrings[i]));
			}
		}

		IconHolder holder = new IconHolder();
		DetailListAdapter adapter = new DetailListAdapter(this, R.layout.detail_list_item, items);

		ListView listView = (ListView)findViewById(R.id.large_list_view);

		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.header_text, null, false);

		TextView headerText = (TextView)header.findViewById(R.id.header_text);
		headerText.setPadding(10, 10, 10, 10);
		headerText.setTextSize(16f);
		headerText.setText(feature[itemPosition]);

		// Stops a second header being added if populateViews runs again on the same list.
		if(listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(header);
		}
		listView.setAdapter(adapter);

		//画像を読み込み
		IconHolder holder1 = new IconHolder();
		holder1.imageView = (ImageView) findViewById(R.id.title_image);
		// The item's genre picks the white icon, which addBorder pads before it goes to
		// ImageLoader along with the picture URL.
		new ImageLoader(holder1.imageView, pictureUrl[itemPosition], addBorder((Integer) whiteIconIds.get(genres[itemPosition]))).load();

		TextView textName = (TextView) findViewById(R.id.title_name);
		textName.setTextSize(18f);
		textName.setText(itemName[itemPosition]);

		TextView textCity = (TextView) findViewById(R.id.title_city);
		textCity.setTextSize(16f);
		textCity.setText(cityText);

	}
}
