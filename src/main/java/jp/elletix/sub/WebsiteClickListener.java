package jp.elletix.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.elletix.db.ItemStore;

class WebsiteClickListener implements View.OnClickListener {
    final PictureDetailFragment fragment;

    WebsiteClickListener(PictureDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("http://" + PictureDetailFragment.webUrls[ItemStore.getIndex()]);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
