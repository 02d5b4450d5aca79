/*
 * Pager adapter that builds each page on demand: it inflates a black-backed layout, starts an
 * ImageLoader for the URL at that page's position on the page's ImageView, and adds the layout to
 * the container; destroyItem removes it again.
 */
package jp.elletix.sub;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.elletix.R;
import jp.elletix.item.ImageLoader;

public class ImagePagerAdapter extends PagerAdapter {

	private LayoutInflater inflater = null;
	private String[] imageUrls;

	public ImagePagerAdapter(Context context,String[] imageUrls) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageUrls = imageUrls;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// ページ生成
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pager_page, null);
		layout.setBackgroundColor(Color.BLACK);

		// ImageViewに画像を設定
		final PageHolder holder = new PageHolder();

		holder.imageView = (ImageView) layout.findViewById(R.id.pager_image);

		ImageLoader loader = new ImageLoader(holder.imageView,imageUrls[position],null);
		loader.load();

		// ViewPagerに生成したページを追加
		container.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// ページ削除
		((ViewPager)container).removeView((View)object);
	}

	/**
	 * The page count is fixed at 3 whatever imageUrls holds, so the array needs at least 3 entries
	 * for instantiateItem's index.
	 */
	@Override
	public int getCount() {
		// サポートするページ数
		return 3;
	}

	/**
	 * The page object returned by instantiateItem is the layout itself, so a page matches only its
	 * own view.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Object（ここではLinearLayout）がViewに対応しているかを返す
		return view.equals(object);
	}
}
