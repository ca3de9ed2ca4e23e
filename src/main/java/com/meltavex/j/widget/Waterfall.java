package com.meltavex.j.widget;

import com.meltavex.j.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.ViewUtils;

/**
 * A goods list as FlowView tiles in columns, each tile going under the shortest column, inside a
 * PullToRefreshScrollView. It holds the goods of the pages set and appended so far, with the
 * list's version and whether more pages follow, and shows a loading view, a retry view after a
 * failed first page, an empty view (if asked for) and a loading footer for the next page. Only
 * the tiles near the visible part hold their images.
 */
public class Waterfall extends RelativeLayout {
	/**
	 * Column width is the screen width divided by this, not the view's measured width.
	 */
	private static final int COLUMNS = 3;

	private final PullToRefreshScrollView scrollView;
	private final LinearLayout[] columns = new LinearLayout[COLUMNS];
	private final int[] columnHeights = new int[COLUMNS];
	private final int columnWidth;
	private final View progressView;
	private final View errorView;
	private final View emptyView;
	private final View footerView;
	private final List<FlowView> tiles = new ArrayList<FlowView>();
	private final ImageLoader imageLoader;
	/** The loaded images, what 0 with the tile's index as ign:extra_position. */
	private final Handler imageHandler = new Handler(Looper.getMainLooper(), msg -> {
		showImage(msg.what, msg.getData());
		return true;
	});

	private List goodsList;
	private long version;
	private boolean hasMore;
	private boolean loading;
	private boolean loadMoreEnabled = true;
	private boolean needEmptyPage;
	private boolean paused;
	private boolean released;
	private int scrolled;

	public Waterfall(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.waterfall_view, this, true);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.waterfall_scroll);
		progressView = findViewById(R.id.loading_linear);
		errorView = findViewById(R.id.waterfall_reload_layout);
		emptyView = findViewById(R.id.waterfall_empty);
		// Retry asks for the first page again as a pull down does; WaterfallActivity sets its own.
		findViewById(R.id.loading_error_retry_btn).setOnClickListener(view -> {
			setLoadError(false);
			startLoading();
			scrollView.triggerRefresh();
		});
		columnWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		// The footer is added after the row of columns, so it shows below all the tiles.
		scrollView.addChildView(row);
		footerView = new ProgressBar(context);
		footerView.setVisibility(View.GONE);
		scrollView.addChildView(footerView);
		scrollView.initContent();
		imageLoader = new ImageLoader(context);
	}

	public final PullToRefreshScrollView getScrollView() {
		return scrollView;
	}

	/** The view shown while the first page loads. */
	public final View getProgressView() {
		return progressView;
	}

	/** The goods shown, in order; null before a first page. */
	public final List getGoodsList() {
		return goodsList;
	}

	public final int getItemCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	/** The id of the last goods shown, which the next page follows. */
	public final long getLastItemId() {
		// Reads the last element without a check; an empty or null list throws, so callers check
		// the item count first.
		return ((XoaGoods) goodsList.get(goodsList.size() - 1)).getId();
	}

	/** Shows a first page in place of what was shown. items null leaves no list. */
	public final void setData(List items, long version, boolean hasMore) {
		// Old tiles give up their images before they are dropped; the heights reset so placement
		// starts from the top again.
		for (FlowView tile : tiles) {
			tile.clearImage();
		}
		tiles.clear();
		for (int i = 0; i < COLUMNS; i++) {
			columns[i].removeAllViews();
			columnHeights[i] = 0;
		}
		// A fresh list; add copies the goods of items into it.
		goodsList = items == null ? null : new ArrayList();
		add(items, version, hasMore);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		// The empty view shows only when setNeedEmptyPage asked for it.
		emptyView.setVisibility(needEmptyPage && ViewUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
		scrollView.onRefreshComplete(true);
	}

	/** Adds a next page below what is shown. */
	public final void appendData(List items, long version, boolean hasMore) {
		// Appending before any setData starts a list, so add can fill it.
		if (goodsList == null) {
			goodsList = new ArrayList();
		}
		add(items, version, hasMore);
	}

	private void add(List items, long version, boolean hasMore) {
		this.version = version;
		this.hasMore = hasMore;
		loading = false;
		footerView.setVisibility(View.GONE);
		for (int i = 0; items != null && i < items.size(); i++) {
			XoaGoods goods = (XoaGoods) items.get(i);
			goodsList.add(goods);
			FlowView tile = new FlowView(getContext());
			ImageView image = new ImageView(getContext());
			tile.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			tile.setImageView(image);
			tile.setWaterfall(this);
			// The index is the tile's place in tiles, which equals its goods' place in goodsList
			// as both grow together; loadVisibleImages and showImage rely on that.
			tile.setIndex(tiles.size());
			tile.setItemWidth(columnWidth);
			// The tile keeps the picture's proportions at the column's width.
			int height = goods.getPicWidth() > 0 ? columnWidth * goods.getPicHeight() / goods.getPicWidth() : columnWidth;
			tile.setItemHeight(height);
			// Ties go to the leftmost column, since only a strictly shorter one replaces it.
			int shortest = 0;
			for (int c = 1; c < COLUMNS; c++) {
				if (columnHeights[c] < columnHeights[shortest]) {
					shortest = c;
				}
			}
			// The tile's height is fixed in its layout params, so columnHeights matches what the
			// column lays out.
			columns[shortest].addView(tile, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			columnHeights[shortest] += height;
			tiles.add(tile);
		}
		loadVisibleImages();
	}

	/** A page is being asked for: the footer shows under a list, the loading view instead of one. */
	public final void startLoading() {
		loading = true;
		if (ViewUtils.isEmpty(goodsList)) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/** Loading ended without a page; a refresh in progress is closed as failed. */
	public final void stopLoading() {
		loading = false;
		footerView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		if (scrollView.isRefreshing()) {
			scrollView.onRefreshComplete(false);
		}
	}

	/** Shows the retry view of a failed first page while no goods are shown, or hides it. */
	public final void setLoadError(boolean error) {
		errorView.setVisibility(error && ViewUtils.isEmpty(goodsList) ? View.VISIBLE : View.GONE);
		if (error) {
			progressView.setVisibility(View.GONE);
		}
	}

	/** Whether a next page may be asked for now: one follows, none is loading, and it's enabled. */
	public final boolean canLoadMore() {
		return hasMore && !loading && loadMoreEnabled && !ViewUtils.isEmpty(goodsList);
	}

	public final void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public final void setRefreshEnabled(boolean enabled) {
		scrollView.setRefreshEnabled(enabled);
	}

	public final boolean isRefreshing() {
		return scrollView.isRefreshing();
	}

	/** Whether an empty first page shows the empty view. */
	public final void setNeedEmptyPage(boolean needEmptyPage) {
		this.needEmptyPage = needEmptyPage;
	}

	/** The list scrolled by dy pixels; past a row's height the tiles' images are brought up to date. */
	public final void updateScroll(int dy) {
		// Counts scrolling in both directions; images are refreshed once the total passes the row
		// height, then counting starts again.
		scrolled += Math.abs(dy);
		if (scrolled >= AppGlobals.rowHeight) {
			scrolled = 0;
			loadVisibleImages();
		}
	}

	public final void pause() {
		paused = true;
		// Work queued in the loader is dropped; resume loads what is near the visible part again.
		imageLoader.clear();
	}

	public final void resume() {
		paused = false;
		loadVisibleImages();
	}

	/** Drops every tile's image; the waterfall shows none after this. */
	public final void release() {
		released = true;
		imageLoader.clear();
		for (FlowView tile : tiles) {
			tile.clearImage();
		}
	}

	/**
	 * Tiles within a screen's height of the visible part load their images; the others give
	 * theirs up.
	 */
	private void loadVisibleImages() {
		// While paused or released no image is loaded or dropped here.
		if (paused || released) {
			return;
		}
		int screen = getResources().getDisplayMetrics().heightPixels;
		// From a screen above to two screens below the scroll position, e.g. scrollY 2000 and a
		// 1920 px screen give 80 to 5840.
		int top = scrollView.getScrollY() - screen;
		int bottom = scrollView.getScrollY() + 2 * screen;
		for (FlowView tile : tiles) {
			if (tile.getBottom() >= top && tile.getTop() <= bottom) {
				tile.loadImage(((XoaGoods) goodsList.get(tile.getIndex())).getPicUrl(), imageLoader, imageHandler);
			} else {
				tile.clearImage();
			}
		}
	}

	/**
	 * An image has loaded (what 0) or can't be had (what 1, the tile shows the placeholder); it
	 * goes to its tile if the tile still shows the same goods.
	 */
	private void showImage(int what, Bundle data) {
		// An index past the tiles, or a URL that no longer matches the goods at that index, means
		// the list was replaced after the request, so the result is dropped.
		int index = data.getInt("ign:extra_position");
		if (released || index >= tiles.size()
				|| !data.getString("ign:extra_image_url", "").equals(((XoaGoods) goodsList.get(index)).getPicUrl())) {
			return;
		}
		// Anything but what 0 passes null, which leaves the tile on its placeholder.
		tiles.get(index).setImage(what == 0 ? (Bitmap) data.getParcelable("ign:extra_bitmap") : null);
	}
}
