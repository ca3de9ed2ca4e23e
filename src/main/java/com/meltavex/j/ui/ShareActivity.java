/*
 * Lists one user's shared goods in a Waterfall with pull-to-refresh; ProfileActivity embeds it as
 * its share tab. uid and own_profile come from the launch extras. loadFirstPage asks for the list
 * from "0", and loadNextPage continues after the id of the last loaded item, with replies going to
 * firstPageListener and nextPageListener. onPause shows or hides a shared tab bar through the
 * static tabBarCallback, and onResume reloads an own profile when the stored user id no longer
 * matches uid.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.PrefStore;
import unnamed.ShareRefreshListener;
import unnamed.ShareResultHandler;
import unnamed.ShareNextPageHttpCallback;
import unnamed.TabVisibilityCallback;
import unnamed.ShareFirstPageHttpCallback;
import unnamed.ViewUtils;
import unnamed.ShareScrollListener;

public class ShareActivity extends Activity {

	private static String logTag = "ShareActivity";

	/**
	 * Empty until onCreate reads the uid extra.
	 */
	private String uid = "";

	private boolean ownProfile = false;

	private PullToRefreshScrollView scrollView;

	private int scrollDistance = 0;

	private ApiCallback firstPageListener = new ShareFirstPageHttpCallback(
			this, this);

	private Handler handler = new ShareResultHandler(this);

	private ApiCallback nextPageListener = new ShareNextPageHttpCallback(
			this, this);

	private Waterfall waterfall;

	private View ownEmptyView;

	private View footerView;

	/**
	 * Static, so one callback serves every instance; while it is null, onPause leaves the bar
	 * alone.
	 */
	public static TabVisibilityCallback tabBarCallback;

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}

	public static String getLogTag() {
		return logTag;
	}

	public static void setScrollDistance(ShareActivity activity, int distance) {
		activity.scrollDistance = distance;
	}

	public static View getFooterView(ShareActivity activity) {
		return activity.footerView;
	}

	private void loadFirstPage() {
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getSharesUrl(uid, "0"));
		new AsyncHttpRequest(request, firstPageListener).startThread();
	}

	public static Waterfall getWaterfall(ShareActivity activity) {
		return activity.waterfall;
	}

	public static void showEmptyView(ShareActivity activity) {
		// Only changes visibility; the overlay itself was added in onCreate.
		activity.ownEmptyView.setVisibility(View.VISIBLE);
	}

	public static View getEmptyView(ShareActivity activity) {
		return activity.ownEmptyView;
	}

	public static void loadNextPage(ShareActivity activity) {
		if (activity.waterfall.getGoodsList() == null) {
			return;
		}
		// An empty list has no last id to page from.
		if (activity.waterfall.getGoodsList().size() == 0) {
			return;
		}
		// Paging goes by item id rather than page number: if the last item has id 1234, the next
		// request passes "1234".
		long lastId = ((XoaGoods) activity.waterfall.getGoodsList()
				.get(activity.waterfall.getGoodsList().size() - 1)).getId();
		String nextPageUrl = ApiUrls.getSharesUrl(activity.uid, lastId
				+ "");
		HttpRequest request = new HttpRequest();
		request.setUrl(nextPageUrl);
		new AsyncHttpRequest(request, activity.nextPageListener).startThread();
	}

	public static int getScrollDistance(ShareActivity activity) {
		return activity.scrollDistance;
	}

	public static void reloadFirstPage(ShareActivity activity) {
		activity.loadFirstPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_page);
		// Both extras need a non-null extras bundle.
		this.uid = this.getIntent().getExtras().getString("uid");
		this.ownProfile = this.getIntent().getExtras().getBoolean("own_profile",
				false);
		// Only the empty-view text depends on ownProfile; the footer text is the same either way.
		if (this.ownProfile) {
			this.ownEmptyView = ViewUtils.addOverlayView(this,
					getText(R.string.quit_pictures_empty));
			this.footerView = ViewUtils.addOverlayView(this,
					getText(R.string.pull_to_load_next_page));
		} else {
			this.ownEmptyView = ViewUtils.addOverlayView(this,
					getText(R.string.other_history_empty));
			this.footerView = ViewUtils.addOverlayView(this,
					getText(R.string.pull_to_load_next_page));
		}
		this.waterfall = (Waterfall) findViewById(R.id.content);
		this.scrollView = this.waterfall.getScrollView();
		this.scrollView.setScrollListener(new ShareScrollListener(this));
		this.scrollView.setRefreshListener(new ShareRefreshListener(this));
		this.loadFirstPage();
	}

	@Override
	public void onDestroy() {
		// The waterfall is set unconditionally in onCreate.
		this.waterfall.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The bar is shown when an item was opened from this list (FocusActivity.keepBarVisible),
		// otherwise hidden; the flag is then cleared so it is used only once.
		if (tabBarCallback != null) {
			if (FocusActivity.keepBarVisible) {
				tabBarCallback.onShow();
			} else {
				tabBarCallback.onHide();
			}
			FocusActivity.keepBarVisible = false;
		}
		this.waterfall.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// For an own profile, a stored user id that differs from uid replaces it and reloads from
		// the first page; lists of other users never reload here.
		boolean needRefresh = ownProfile
				&& !(uid.equals( PrefStore.getUserId()));
		if (needRefresh) {
			uid = PrefStore.getUserId();
			loadFirstPage();
		}
		this.waterfall.resume();
	}

}
