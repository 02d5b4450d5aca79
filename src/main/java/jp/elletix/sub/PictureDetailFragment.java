/*
 * Shows one item from parallel arrays passed in the starting activity's Intent extras, one entry
 * per item. onCreate copies the arrays and sets ItemStore's index, and onCreateView fills the
 * pictures, name, summary and contact buttons. Lookups go through ItemStore.getIndex(), which
 * PictureSwipeListener moves on each swipe before calling the setup methods again. setupMap reuses
 * the address text that setupDetails builds, so setupDetails must run first.
 */
package jp.elletix.sub;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import jp.elletix.R;
import jp.elletix.db.ItemStore;
import jp.elletix.db.LocaleHelper;
import jp.elletix.item.ImageLoader;

public class PictureDetailFragment extends Fragment {

    private float zoomLevel = 16;
    private ImageButton imageButton;
    /**
     * Index of the shown item. PictureSwipeListener steps it, wraps it using telNumbers.length,
     * and copies it into ItemStore.
     */
    int position;
    /**
     * Comes from the "swipeFlag" extra and defaults to true.
     */
    private boolean swipeEnabled;
    /**
     * All of these are indexed by ItemStore.getIndex(). Each must hold at least as many entries as
     * telNumbers, whose length sets the swipe range, or a lookup past its end throws.
     */
    private String[] summaries,features,city1s,city2s,city3s,bizdays,holidays,fees,seats,reservations,parking,creditCards,wifi,foreigners,barriers;
    private String[] itemNames;
    /**
     * Static so that ContactDialogFragment, PictureSwipeListener and WebsiteClickListener can read
     * them without a fragment reference. Each onCreate replaces them, so they hold the most
     * recently created instance's arrays.
     */
    static String[] telNumbers,webUrls;
    private double[] latitudes,longitudes;
    private MapView mapView;
    private GoogleMap googleMap;
    private View rootView;
    private String cityText;
    private String[] pictureUrls,pictureUrls2,pictureUrls3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get the intent which started this Activity.
        Intent intent = getActivity().getIntent();

        // Retrieve the Extra from the intent.
        pictureUrls = intent.getStringArrayExtra("pictureUrl");
        pictureUrls2 = intent.getStringArrayExtra("pictureUrl2");
        pictureUrls3 = intent.getStringArrayExtra("pictureUrl3");
        swipeEnabled = intent.getBooleanExtra("swipeFlag", true);
        position = intent.getIntExtra("itemPosition", 0);
        // Set before onCreateView so every later lookup starts at the item the caller chose. A
        // missing "itemPosition" extra starts at item 0.
        ItemStore.setIndex(position);

        itemNames = intent.getStringArrayExtra("itemName");
        summaries = intent.getStringArrayExtra("summary");
        features = intent.getStringArrayExtra("feature");
        city1s = intent.getStringArrayExtra("city1");
        city2s = intent.getStringArrayExtra("city2");
        city3s = intent.getStringArrayExtra("city3");
        bizdays = intent.getStringArrayExtra("bizday");
        holidays = intent.getStringArrayExtra("holiday");
        fees = intent.getStringArrayExtra("fee");
        seats = intent.getStringArrayExtra("seats");
        reservations = intent.getStringArrayExtra("reservation");
        parking = intent.getStringArrayExtra("parking");
        creditCards = intent.getStringArrayExtra("creditCard");
        wifi = intent.getStringArrayExtra("wifi");
        foreigners = intent.getStringArrayExtra("foreigners");
        barriers = intent.getStringArrayExtra("barrier");
        telNumbers = intent.getStringArrayExtra("tel");
        webUrls = intent.getStringArrayExtra("webUrl");
        latitudes = intent.getDoubleArrayExtra("latitude");
        longitudes = intent.getDoubleArrayExtra("longitude");

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(
                R.layout.activity_sub_picture, container, false);

        // 描画用に画像のURL、アイテム名に関係する実装（画像、アイテム名、フリースペース）を変更する
        setupPictureViews();

        // 電話番号、URLに関係する実装を変更する
        setupContactButtons();

        // スワイプの案内に関係する実装を変更する
        setupSwipeHint();

        return rootView;
    }

    /**
     * Looks both buttons up in the activity's view hierarchy, not in rootView, and reuses the
     * imageButton field, which ends on the link button. setOnTouchListener replaces the previous
     * listener, so repeated calls leave one listener per button.
     */
    final void setupContactButtons() {
        imageButton = (ImageButton) getActivity().findViewById(R.id.phone_button);
        imageButton.setImageResource(R.drawable.ic_phone);
        imageButton.setOnTouchListener(new PhoneTouchListener(PictureDetailFragment.this));
        imageButton = (ImageButton) getActivity().findViewById(R.id.link_button);
        imageButton.setOnTouchListener(new LinkTouchListener(this));
    }

    /**
     * When swipeEnabled is false, no hint toast is shown and no PictureSwipeListener is attached.
     */
    private void setupSwipeHint() {
        if (swipeEnabled) {
            // getPosition() is the item count just after the caller's load (later loads change it,
            // so PictureSwipeListener counts the arrays). With a single item no hint is shown.
            if (ItemStore.getPosition() != 1) {
                Toast toast = Toast.makeText(getActivity(), getResources()
                        .getString(R.string.NextViewHint), Toast.LENGTH_LONG);
                toast.setGravity(8, 0, 0);
                toast.show();
            }
            rootView.setOnTouchListener(new PictureSwipeListener(this));
        }
    }

    /**
     * Builds one Intent carrying the current item's three URLs as "itemUrl" and gives that same
     * instance to all three image listeners. The listeners differ only in the selectPosition (0, 1
     * or 2) they put in before starting it, matching the order of childUrl.
     */
    final void setupPictureViews() {
        String[] childUrl = {pictureUrls[ItemStore.getIndex()],
                pictureUrls2[ItemStore.getIndex()], pictureUrls3[ItemStore.getIndex()]};
        ThumbnailHolder holder;
        holder = new ThumbnailHolder();

        final Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
        intent.putExtra("itemUrl", childUrl);
        holder.imageView = (ImageView) rootView.findViewById(R.id.item_image1);
        new ImageLoader(holder.imageView, pictureUrls[ItemStore.getIndex()], null).load();
        holder.imageView.setOnClickListener(new FirstImageClickListener(this, intent));

        holder.imageView = (ImageView) rootView.findViewById(R.id.item_image2);
        new ImageLoader(holder.imageView, pictureUrls2[ItemStore.getIndex()], null).load();
        holder.imageView.setOnClickListener(new SecondImageClickListener(this, intent));

        holder.imageView = (ImageView) rootView.findViewById(R.id.item_image3);
        new ImageLoader(holder.imageView, pictureUrls3[ItemStore.getIndex()], null).load();
        holder.imageView.setOnClickListener(new ThirdImageClickListener(this, intent));

        TextView textView = (TextView) rootView.findViewById(R.id.item_name_picture);
        // TextView.setTextSize(float) takes scaled pixels, so 24 follows the user's font scale.
        textView.setTextSize(24);
        textView.setText(itemNames[ItemStore.getIndex()]);
        textView = (TextView) rootView.findViewById(R.id.item_text);
        textView.setText(summaries[ItemStore.getIndex()]);
    }

    /**
     * Fills the detail list, header, name, address, telephone and website button for the current
     * item. It also stores cityText for setupMap, and PictureSwipeListener calls the two methods
     * in that order.
     */
    final void setupDetails() {

        String sDays = holidays[ItemStore.getIndex()];
        // スラッシュのとこで区切った
        String[] aryDays = sDays.split("/", 0);
        String temp = "";
        for (int i = 0; i < aryDays.length; i++) {
            // stringリソースのid取得
            int resId = getResources().getIdentifier(aryDays[i], "string", "jp.elletix");
            try {
                temp += getString(resId) + " ";
            } catch (Resources.NotFoundException e) {
                // If any part has no resource, the raw value replaces the partly built text and
                // the loop stops. When every part resolves, each text is followed by a space, so
                // two parts give "X Y ".
                temp = sDays;
                break;
            }
        }
        String reservation = reservations[ItemStore.getIndex()];
        // Only the exact value "YES" becomes a localized word. Any other value is shown as it is,
        // or dropped below if it is "-" or empty.
        if(reservation.equals("YES")) { reservation = getString(R.string.REQUIRED); }
        String parking1 = parking[ItemStore.getIndex()];
        if(parking1.equals("YES")) { parking1 = getString(R.string.AVAILABLE); }
        String creditCard1 = creditCards[ItemStore.getIndex()];
        if(creditCard1.equals("YES")) { creditCard1 = getString(R.string.AVAILABLE); }
        String wifi1 = wifi[ItemStore.getIndex()];
        if(wifi1.equals("YES")) { wifi1 = getString(R.string.AVAILABLE); }
        String foreigners1 = foreigners[ItemStore.getIndex()];
        if(foreigners1.equals("YES")) { foreigners1 = getString(R.string.AVAILABLE); }
        String barrier = barriers[ItemStore.getIndex()];
        if(barrier.equals("YES")) { barrier = getString(R.string.AVAILABLE); }
        // This local array shadows the bizdays field. Its ten entries pair by index with the ten
        // icons in detailImages, so both must change together; wifi1, the eighth entry, pairs with
        // ic_dummy.
        final String[] bizdays = { this.bizdays[ItemStore.getIndex()], temp, fees[ItemStore.getIndex()],
                seats[ItemStore.getIndex()], reservation, parking1, creditCard1,
                        wifi1, foreigners1, barrier};
        final int[] detailImages = {R.drawable.ic_bizday, R.drawable.ic_holiday, R.drawable.ic_fee,
                R.drawable.ic_seats, R.drawable.ic_reservation, R.drawable.ic_parking,
                R.drawable.ic_creditcard, R.drawable.ic_dummy,
                R.drawable.ic_foreigners,R.drawable.ic_barrier};
        // city1 holds a string resource name that is resolved in the jp.elletix package.
        int resId = getResources().getIdentifier(city1s[ItemStore.getIndex()], "string", "jp.elletix");

        // The first branch joins the resolved city1 text, city2 and city3; the other branch
        // reverses the order. No separators are added.
        if (LocaleHelper.getLanguageCode() == "ja") {
            cityText = getString(resId) + city2s[ItemStore.getIndex()] + city3s[ItemStore.getIndex()];
        } else {
            cityText = city3s[ItemStore.getIndex()] + city2s[ItemStore.getIndex()] + getString(resId);
        }
        List<DetailItem> detailItems = new ArrayList<>();
        for (int i = 0; i < detailImages.length; i++) {
            // A row whose value is "-" or empty is dropped together with its icon. For example, if
            // only the fee is "-", nine of the ten rows remain.
            if (!bizdays[i].equals("-") && !bizdays[i].equals("") && !bizdays[i].equals(null)) {
                DetailItem item = new DetailItem(null, detailImages[i], bizdays[i]);
                detailItems.add(item);
            }
        }
        DetailListAdapter adapter = new DetailListAdapter(getActivity(), R.layout.detail_list_item, detailItems);
        ListView listView = (ListView) getActivity().findViewById(R.id.sub_list);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View headerView = inflater.inflate(R.layout.header_text,null,false);
        TextView textView = (TextView) getActivity().findViewById(R.id.header_text);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(16);
        textView.setText(features[ItemStore.getIndex()]);
        // Runs on every swipe, and the count check keeps the list to a single header.
        if (listView.getHeaderViewsCount() == 0){
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);

        textView = (TextView) getActivity().findViewById(R.id.item_name_detail);
        textView.setTextSize(24);
        textView.setText(itemNames[ItemStore.getIndex()]);
        textView = (TextView) getActivity().findViewById(R.id.city_detail);
        textView.setTextSize(16);
        textView.setText(cityText);
        textView = (TextView) getActivity().findViewById(R.id.tel_detail);
        textView.setTextSize(16);
        textView.setText(telNumbers[ItemStore.getIndex()]);
        Button button = (Button) getActivity().findViewById(R.id.web_button);
        if (webUrls[ItemStore.getIndex()].equals("-")){
            button.setTextColor(Color.LTGRAY);
            button.setEnabled(false);
        } else {
            button.setTextColor(getResources().getColor(R.color.tgblue));
            button.setEnabled(true);
            button.setOnClickListener(new WebsiteClickListener(this));
        }
    }

    /**
     * Places a marker, titled with the item name and the address, at the item's coordinates and
     * centers the camera there at zoomLevel. Calling it before setupDetails would use the previous
     * item's address, or null.
     */
    final void setupMap(){
        mapView = (MapView) getActivity().findViewById(R.id.sub_map);
        googleMap = mapView.getMap();
        googleMap.c().a(false);
        googleMap.a(true);
        googleMap.b();
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitudes[ItemStore.getIndex()], longitudes[ItemStore.getIndex()]))
                .a(itemNames[ItemStore.getIndex()])
                .b(cityText)).c();
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitudes[ItemStore.getIndex()], longitudes[ItemStore.getIndex()]),
                zoomLevel);
        googleMap.a(update);
        TextView textView = (TextView) getActivity().findViewById(R.id.item_name_map);
        textView.setTextSize(24);
        textView.setText(itemNames[ItemStore.getIndex()]);
        textView = (TextView) getActivity().findViewById(R.id.city_map);
        textView.setTextSize(16);
        textView.setText(cityText);
        textView = (TextView) getActivity().findViewById(R.id.tel_map);
        textView.setTextSize(16);
        textView.setText(telNumbers[ItemStore.getIndex()]);
    }

}
