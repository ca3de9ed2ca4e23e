/*
 * Pages through a shared goods list using only three page slots of a RollingCycle: one for the
 * current item and one for each of its neighbours. onCreate clamps the starting index and fills
 * all three slots, and onPageChanged refills whichever slot comes free after a move. Images arrive
 * through ImageLoader at imageHandler, tagged with their slot and list position. A like goes out
 * as a POST whose answer reaches likeHandler; a save runs on SaveBitmapThread and reports to
 * saveHandler. onDestroy recycles every bitmap left in bitmapCache.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.api.XoaImage;
import com.meltavex.j.widget.RollingCycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.ZoomImageLoadHandler;
import unnamed.ImageLoader;
import unnamed.ImagePageListener;
import unnamed.ImageRequestCallback;
import unnamed.ImageResultHandler;
import unnamed.LikeUpdateHandler;
import unnamed.LoginChecker;
import unnamed.SaveBitmapThread;
import unnamed.Toaster;

/**
 * The full-size images of DetailActivity's list (DetailActivity.goodsList), from the item at extra
 * goods_count, paged by a swipe in a RollingCycle of zoomable image views; it likes, saves and
 * opens the shop of the item shown, and returns RESULT_OK with that item's goods_count.
 */
public class ImageViewActivity extends Activity implements View.OnClickListener {

	public String tag = "ImageViewActivity";
	public View linkButton;
	public ProgressDialog progressDialog;

	private RollingCycle pageHolder;
	private ImagePageListener pageListener;
	private List goodsList;
	private int currentIndex;
	private ImageView likeIcon;
	private TextView likeCountView;
	private ProgressDialog loadingDialog;
	private ImageLoader imageLoader;
	private Map bitmapCache = new HashMap();
	private List imageViews = new ArrayList();

	private Handler imageHandler = new ZoomImageLoadHandler(this);
	private Handler likeHandler = new LikeUpdateHandler(this);
	private Handler saveHandler = new ImageResultHandler(this);

	public static RollingCycle getPageHolder(ImageViewActivity activity) {
		return activity.pageHolder;
	}

	public static List getGoodsList(ImageViewActivity activity) {
		return activity.goodsList;
	}

	public static int getCurrentIndex(ImageViewActivity activity) {
		return activity.currentIndex;
	}

	public static void setCurrentPage(ImageViewActivity activity, int index) {
		activity.currentIndex = index;
	}

	public static ImageView getLikeIcon(ImageViewActivity activity) {
		return activity.likeIcon;
	}

	public static TextView getLikeCountView(ImageViewActivity activity) {
		return activity.likeCountView;
	}

	public static Map getBitmapCache(ImageViewActivity activity) {
		return activity.bitmapCache;
	}

	/** Slot bitmaps are cached under this prefix and the slot number. */
	public static String getCacheKeyPrefix(ImageViewActivity activity) {
		return "imageview_Recycle";
	}

	public static List getImageViews(ImageViewActivity activity) {
		return activity.imageViews;
	}

	/** The handler of the like request's answer: 0 liked, 1 failed. */
	public static Handler getHandler(ImageViewActivity activity) {
		return activity.likeHandler;
	}

	public static ProgressDialog getLoadingDialog(ImageViewActivity activity) {
		return activity.loadingDialog;
	}

	/** The handler of a save's outcome: 0 saved, 1 failed. */
	public static Handler getSaveHandler(ImageViewActivity activity) {
		return activity.saveHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewer);
		pageHolder = (RollingCycle) findViewById(R.id.imageviewer_rollingcycle);
		likeIcon = (ImageView) findViewById(R.id.imageviewer_like_drawable);
		likeCountView = (TextView) findViewById(R.id.imageviewer_like_txt);
		linkButton = findViewById(R.id.imageviewer_gonna_buy);
		linkButton.setOnClickListener(this);
		findViewById(R.id.imageviewer_like_image).setOnClickListener(this);
		findViewById(R.id.imageviewer_save_image).setOnClickListener(this);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.favorite_running));
		// The loader is created before the empty-list check, so onDestroy can clear it even when
		// onCreate finishes early.
		imageLoader = new ImageLoader(this);

		goodsList = DetailActivity.goodsList;
		if (goodsList == null || goodsList.isEmpty()) {
			finish();
			return;
		}
		// Clamps the extra into range. With 5 items, 9 becomes min(4, 9) = 4, -2 becomes 0, and a
		// missing extra defaults to 0.
		currentIndex = Math.max(0, Math.min(goodsList.size() - 1, getIntent().getIntExtra("goods_count", 0)));
		pageHolder.setCount(goodsList.size());
		pageHolder.setCurrent(currentIndex);
		// Adding 3 keeps the slot non-negative, since Java's % keeps a negative sign. If the
		// current slot is 0, slots 2, 0 and 1 get positions currentIndex-1, currentIndex and
		// currentIndex+1; at index 0 the position -1 leaves slot 2 empty.
		for (int i = -1; i <= 1; i++)
			fillPage((pageHolder.getCurrentIndex() + 3 + i) % 3, currentIndex + i);
		pageListener = new ImagePageListener(this);
		pageHolder.setOnItemSelectListener(pageListener);
		// No swipe has happened yet, so the listener is called once by hand for the starting item.
		pageListener.onItemSelected(currentIndex, currentIndex);
	}

	/** After a move, fills the slot that came free with the item beyond the new one. */
	public void onPageChanged(int newIndex, int oldIndex) {
		int slot = pageHolder.getCurrentIndex();
		// With current slot 1, a forward move refills slot (1+1)%3 = 2 with newIndex+1, and a
		// backward move refills (1+2)%3 = 0 with newIndex-1. Equal indices change nothing.
		if (newIndex > oldIndex)
			fillPage((slot + 1) % 3, newIndex + 1);
		else if (newIndex < oldIndex)
			fillPage((slot + 2) % 3, newIndex - 1);
	}

	/** Puts the item's image page into the slot, or leaves the slot empty for a position outside the list. */
	private void fillPage(int slot, int position) {
		LinearLayout page = pageHolder.getContainers()[slot];
		// The old page and its uri tag are cleared first, so a slot outside the list is left blank
		// and keeps no record of the item it held before.
		page.removeAllViews();
		page.setTag(R.id.uri, null);
		if (position < 0 || position >= goodsList.size())
			return;
		XoaGoods goods = (XoaGoods) goodsList.get(position);
		String url = goods.getPicUrl();
		// The item's first image takes precedence over its pic URL whenever the image list is
		// non-empty.
		if (goods.getImages() != null && !goods.getImages().isEmpty())
			url = ((XoaImage) goods.getImages().get(0)).getUrl();
		LayoutInflater.from(this).inflate(R.layout.imageviewer_page, page);
		page.setTag(R.id.uri, url);
		// Slot and position go with the request so the handler knows where the loaded image
		// belongs.
		imageLoader.load(url, imageHandler, slot, position);
	}

	@Override
	public void onClick(View v) {
		// Looked up before the switch, but only the buy case uses it.
		XoaGoods goods = (XoaGoods) goodsList.get(currentIndex);
		switch (v.getId()) {
		case R.id.imageviewer_like_image:
			like();
			break;
		case R.id.imageviewer_save_image:
			// Saving needs mounted external storage; otherwise a toast is shown and nothing else
			// happens.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toaster.show(this, getString(R.string.errmsg_sdcard_not_found));
				break;
			}
			ImageView imageView = (ImageView) pageHolder.getCurrentView().findViewById(R.id.imageViewDetail);
			// Only an image shown as a BitmapDrawable can be saved; any other drawable, or a page
			// without the image view, does nothing.
			if (imageView == null || !(imageView.getDrawable() instanceof BitmapDrawable))
				break;
			Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			progressDialog = ProgressDialog.show(this, getString(R.string.dialog_title), getString(R.string.save_notice), true, true);
			new SaveBitmapThread(this, bitmap).start();
			break;
		case R.id.imageviewer_gonna_buy:
			Intent intent = new Intent(this, BuyGoodsActivity.class);
			intent.putExtra("goods_link", goods.getLink());
			intent.putExtra("goods_id", goods.getId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** Likes the item shown, once, behind the login gate (1101 comes back to onActivityResult). */
	private void like() {
		XoaGoods goods = (XoaGoods) goodsList.get(currentIndex);
		// If the user is not logged in, checkLogin returns false and the like stops here; it is
		// retried through onActivityResult.
		if (!LoginChecker.checkLogin(this, 1101))
			return;
		// A liked item sends no second request.
		if (goods.isLiked()) {
			Toaster.show(this, getString(R.string.goods_already_liked));
			return;
		}
		loadingDialog.show();
		HttpRequest request = new HttpRequest();
		request.setMethod("POST");
		// The id and type are turned into strings by concatenation with an empty string.
		request.setUrl(ApiUrls.getLikeUrl(goods.getId() + "", goods.getType() + ""));
		new AsyncHttpRequest(request, new ImageRequestCallback(this, this)).startThread();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful login under 1101 retries the like; any other result is ignored.
		if (requestCode == 1101 && resultCode == RESULT_OK)
			like();
	}

	/** However it closes, DetailActivity gets the item last shown. */
	@Override
	public void finish() {
		setResult(RESULT_OK, new Intent().putExtra("goods_count", currentIndex));
		super.finish();
	}

	@Override
	protected void onDestroy() {
		imageLoader.clear();
		// Every cached bitmap is recycled before the map is cleared, so no recycled bitmap stays
		// reachable from it.
		for (Iterator it = bitmapCache.values().iterator(); it.hasNext();) {
			Bitmap bitmap = (Bitmap) it.next();
			if (bitmap != null)
				bitmap.recycle();
		}
		bitmapCache.clear();
		imageViews.clear();
		super.onDestroy();
	}
}
