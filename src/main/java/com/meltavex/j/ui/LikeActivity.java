/*
 * Shows a user's liked goods in a waterfall view inside a pull-to-refresh scroll view and fetches
 * them page by page with asynchronous HTTP requests. The first page uses cursor "0" and is
 * requested on create, on reload, and on resume when an own-profile screen finds a different
 * stored user id. Later pages use the id of the last loaded item as the cursor. The scroll
 * listener, refresh listener, handler and callbacks each get this activity and reach its private
 * state through the static accessors. Pause and resume are passed on to the waterfall, and pause
 * also sets the tab bar's visibility through the shared static focusListener.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.ApiCallback;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.LikeListHandler;
import unnamed.LikeListRequestCallback;
import unnamed.LikeMoreRequestCallback;
import unnamed.LikeRefreshListener;
import unnamed.LikeWaterfallListener;
import unnamed.PrefStore;
import unnamed.TabVisibilityCallback;
import unnamed.ApiUrls;
import unnamed.ViewUtils;

public class LikeActivity extends Activity {
	private static String TAG = "LikeActivity";
	private Waterfall waterfall;

	private String userId = "";
	private boolean ownProfile = false;

	private PullToRefreshScrollView refreshView;
	private View loadingView;
	private int scrollDistance = 0;
	public static TabVisibilityCallback focusListener;
	/**
	 * First-page responses go to this callback and later pages go to nextPageCallback, so the two
	 * kinds of response are handled apart; both are field initializers and exist before onCreate
	 * runs.
	 */
	private ApiCallback firstPageCallback = new LikeListRequestCallback(this,
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.like_feed);
		// The starting intent must carry extras, because getExtras() returning null would throw
		// here.
		userId = getIntent().getExtras().getString("uid");
		ownProfile = getIntent().getExtras().getBoolean("own_profile", false);
		loadingView = ViewUtils.addOverlayView(this,
				getText(R.string.user_center_tab_share_loading));
		waterfall = (Waterfall) findViewById(R.id.waterfall);
		refreshView = waterfall.getScrollView();
		refreshView.setScrollListener(new LikeWaterfallListener(this));
		refreshView.setRefreshListener(new LikeRefreshListener(this));
		loadFirstPage();
	}

	@Override
	public void onDestroy() {
		waterfall.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// keepBarVisible chooses show or hide for this one pause and is then cleared, so a later
		// pause hides the bar unless the flag is set again.
		if (focusListener != null) {
			if (FocusActivity.keepBarVisible) {
				focusListener.onShow();
			} else {
				focusListener.onHide();
			}
			FocusActivity.keepBarVisible = false;
		}
		waterfall.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Example: an own-profile screen opened for "a" whose stored user id is now "b" switches
		// to "b" and reloads from the first page; another user's profile never reloads here.
		boolean needRefresh = ownProfile && !userId.equals(PrefStore.getUserId());
		if (needRefresh) {
			userId = PrefStore.getUserId();
			loadFirstPage();
		}
		waterfall.resume();
	}

	private void loadFirstPage() {
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getLikesUrl(userId,
				PrefStore.getUid(), "0"));
		(new AsyncHttpRequest(request, firstPageCallback)).execute();
	}

	private Handler uiHandler;
	{
		uiHandler = new LikeListHandler(this);
	}
	private ApiCallback nextPageCallback = new LikeMoreRequestCallback(this,
			this);

	/**
	 * These static accessors let the helper classes built in onCreate read and change this
	 * activity's private fields.
	 */
	public static Handler getHandler(LikeActivity activity) {
		return activity.uiHandler;
	}

	public static String getTag() {
		return TAG;
	}

	public static void setScrollDistance(LikeActivity activity, int distance) {
		activity.scrollDistance = distance;
	}

	public static Waterfall getWaterfall(LikeActivity activity) {
		return activity.waterfall;
	}

	public static void showLoading(LikeActivity activity) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	public static View getLoadingView(LikeActivity activity) {
		return activity.loadingView;
	}

	// Requests the page that follows the last loaded item.
	public static void loadMore(LikeActivity activity) {
		// A null list means nothing has loaded yet, so no request is sent; with a last item id of
		// 1234 the cursor sent is "1234".
		if (activity.waterfall.getGoodsList() != null) {
			long lastId = ((XoaGoods) activity.waterfall.getGoodsList().get(
					activity.waterfall.getGoodsList().size() - 1)).getId();
			HttpRequest request = new HttpRequest();
			request.setUrl(ApiUrls.getLikesUrl(activity.userId,
					PrefStore.getUid(), "" + lastId));
			(new AsyncHttpRequest(request, activity.nextPageCallback))
					.execute();
		}
	}

	public static int getScrollDistance(LikeActivity activity) {
		return activity.scrollDistance;
	}

	/**
	 * Sends the cursor "0" request again, so results go to firstPageCallback as on create.
	 */
	public static void reload(LikeActivity activity) {
		activity.loadFirstPage();
	}

}
