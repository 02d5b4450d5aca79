/*
 * Shows the details of one item taken from parallel string arrays carried in the host activity's
 * launching Intent. onCreate copies each array out of the Intent, then onCreateView inflates the
 * layout and calls bindDetails. bindDetails reads the current position from ItemStore.getIndex()
 * and uses it to index every array. It turns holiday keys and "YES" flags into localized text and
 * orders the address by language. It then fills a list of icon-and-text rows, a feature header,
 * the name, address and phone views, and a web button. Every array needs an entry at that index,
 * and onCreate must run before onCreateView.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;

public class DetailFragment extends android.support.v4.app.Fragment {

	private View rootView;

	/**
	 * Built by bindDetails from the three city parts and shown in the city view.
	 */
	private String address;
	/**
	 * Parallel arrays: the same index across all of them describes one item.
	 */
	private String[] itemName, feature, bizday, holiday, fee, seats, barrier;
	private String[] reservation, parking, creditCard, foreigners, wifi;
	private String[] city1, city2, city3, telephone;
	/**
	 * Package-private so WebClickListener can read it; entries are URLs without a scheme, and "-"
	 * means the item has no site.
	 */
	String[] webUrl;

	private void bindDetails() {

		// Entry i of this array is the icon for content[i] below, so both arrays must be reordered
		// together; the wifi row uses ic_dummy.
		final int[] imageId = { R.drawable.ic_bizday, R.drawable.ic_holiday,
				R.drawable.ic_fee, R.drawable.ic_seats,
				R.drawable.ic_reservation, R.drawable.ic_parking,
				R.drawable.ic_creditcard, R.drawable.ic_dummy,
				R.drawable.ic_foreigners, R.drawable.ic_barrier };

		int indexNumber = ItemStore.getIndex();

		String tempHoliday = holiday[indexNumber];
		// Keys are separated by "/", so a value like "SAT/SUN" gives two keys, each looked up as a
		// string resource name.
		final String[] holidays = tempHoliday.split("/");

		String str = "";

		// Translate each holiday key; a missing resource falls back to the raw value
		for (int i = 0; i < holidays.length; i++) {
			// getIdentifier returns 0 when no string has that name, and getString(0) then throws
			// NotFoundException, which the catch below handles.
			int strId = getResources().getIdentifier(holidays[i], "string",
					"jp.elletix");
			try {
				str += getString(strId) + " ";
			} catch (Resources.NotFoundException e) {
				// The partly translated text is thrown away, so "SAT/xyz" is shown as "SAT/xyz"
				// rather than half translated; translated keys each carry a trailing space.
				str = tempHoliday;
				break;
			}
		}

		String reservations;
		// Only the exact value "YES" is replaced; any other value, such as a free-text note, is
		// shown as it is. Reservation maps to REQUIRED, while the flags below map to AVAILABLE.
		if (reservation[indexNumber].equals("YES")) {
			reservations = getString(R.string.REQUIRED);
		} else {
			reservations = reservation[indexNumber];
		}

		String parkings;
		if (parking[indexNumber].equals("YES")) {
			parkings = getString(R.string.AVAILABLE);
		} else {
			parkings = parking[indexNumber];
		}

		String creditCards;
		if (creditCard[indexNumber].equals("YES")) {
			creditCards = getString(R.string.AVAILABLE);
		} else {
			creditCards = creditCard[indexNumber];
		}

		String wifis;
		if (wifi[indexNumber].equals("YES")) {
			wifis = getString(R.string.AVAILABLE);
		} else {
			wifis = wifi[indexNumber];
		}

		String foreignerss;
		if (foreigners[indexNumber].equals("YES")) {
			foreignerss = getString(R.string.AVAILABLE);
		} else {
			foreignerss = foreigners[indexNumber];
		}

		String barriers;
		if (barrier[indexNumber].equals("YES")) {
			barriers = getString(R.string.AVAILABLE);
		} else {
			barriers = barrier[indexNumber];
		}

		// The order must match imageId, since content[i] is shown with imageId[i].
		final String[] content = { bizday[indexNumber], str,
				fee[indexNumber], seats[indexNumber], reservations, parkings,
				creditCards, wifis, foreignerss, barriers };

		// Only city1 is a resource name to translate; city2 and city3 are shown as stored.
		int city1Id = getResources().getIdentifier(city1[indexNumber], "string",
				"jp.elletix");
		// In Japanese the parts join as city1, city2, city3 with no separators; otherwise the
		// order is reversed.
		if (LocaleHelper.getLanguageCode() == "ja") {
			address = getString(city1Id) + city2[indexNumber] + city3[indexNumber];
		} else {
			address = city3[indexNumber] + city2[indexNumber] + getString(city1Id);
		}

		final List<DetailItem> detailData = new ArrayList<DetailItem>();

		// Rows whose text is "-" or empty are skipped, so the list may have fewer than ten rows;
		// each DetailItem keeps its own icon, so the pairing survives the gaps.
		for (int i = 0; i < imageId.length; i++) {
			if (!content[i].equals("-") && !content[i].equals("")
					&& !content[i].equals(null)) {
				DetailItem detail = new DetailItem(null, imageId[i],
						content[i]);
				detailData.add(detail);
			}
		}
		final DetailListAdapter detailAdapter = new DetailListAdapter(getActivity(),
				R.layout.detail_list_item, detailData);

		ListView mListView = (ListView) rootView.findViewById(R.id.sub_list);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated without a parent so the ListView can take it as a header.
		View headerView = inflater.inflate(R.layout.header_text, null, false);
		TextView header = (TextView) headerView.findViewById(R.id.header_text);
		header.setPadding(10, 10, 10, 10);
		header.setTextSize(16);
		header.setText(feature[indexNumber]);

		// Skips adding when the list already has a header, so binding again does not stack
		// headers.
		if (mListView.getHeaderViewsCount() == 0) {
			mListView.addHeaderView(headerView);
		}

		// The header is added before setAdapter; older ListView versions reject addHeaderView
		// after an adapter is set.
		mListView.setAdapter(detailAdapter);

		TextView itemNameTextView = (TextView) rootView
				.findViewById(R.id.item_name_detail);
		itemNameTextView.setTextSize(24);
		itemNameTextView.setText(itemName[indexNumber]);

		TextView cityTextView = (TextView) rootView
				.findViewById(R.id.city_detail);
		cityTextView.setTextSize(16);
		cityTextView.setText(address);

		TextView telTextView = (TextView) rootView.findViewById(R.id.tel_detail);
		telTextView.setTextSize(16);
		telTextView.setText(telephone[indexNumber]);

		Button button = (Button) rootView.findViewById(R.id.web_button);
		
		Resources resources = getResources();
		
		// "-" means no website: the button is greyed out, disabled and gets no listener; otherwise
		// a tap opens the URL through WebClickListener.
		if (webUrl[indexNumber].equals("-")) {
			button.setTextColor(Color.LTGRAY);
			button.setEnabled(false);
		} else {
			button.setTextColor(resources.getColor(R.color.tgblue));
			button.setEnabled(true);
			button.setOnClickListener(new WebClickListener(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.activity_sub_detail, container,
				false);

		// Needs rootView set above and the arrays loaded by onCreate.
		bindDetails();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Data comes from the host activity's Intent rather than fragment arguments; a missing key
		// leaves its field null. The phone numbers are stored under the key "tel".
		Intent intent = getActivity().getIntent();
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
		city1 = intent.getStringArrayExtra("city1");
		city2 = intent.getStringArrayExtra("city2");
		city3 = intent.getStringArrayExtra("city3");
		telephone = intent.getStringArrayExtra("tel");
		webUrl = intent.getStringArrayExtra("webUrl");
	}

}
