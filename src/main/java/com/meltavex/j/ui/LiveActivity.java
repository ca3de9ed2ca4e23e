/*
 * Shows the live feed in a list with a pull-to-refresh header and footer. A header pull or
 * onCreate sends load type 0 from cursor "0", and a footer pull sends load type 1 from the last
 * item's cursor. Each response goes to a LiveRequestCallback that carries the load type.
 * showStatus then runs a LiveDataUpdater on the UI thread, and the static setters install the item
 * list and adapter. Tapping a row requests a goods or picture item by its type, and scrolling more
 * than one row height hides or shows the tab bar.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshView;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.AppGlobals;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.DebugLog;
import unnamed.ExitHelper;
import unnamed.LiveFeedAdapter;
import unnamed.LiveFeedItem;
import unnamed.HttpRequest;
import unnamed.LiveDataUpdater;
import unnamed.LiveRequestCallback;
import unnamed.OnFooterListener;
import unnamed.OnHeaderListener;
import unnamed.OpenGoodsRequestCallback;
import unnamed.TouchListener;
import unnamed.TabVisibilityCallback;
import unnamed.ViewUtils;

public class LiveActivity extends ListActivity implements OnFooterListener,
		TouchListener, OnHeaderListener {
	private PullToRefreshView refreshView;
	/**
	 * Raw list of LiveFeedItem that stays null until setItems is called; the click handler checks
	 * for null before reading it.
	 */
	private List items;
	private LiveFeedAdapter adapter;
	private View loadingView;

	public static TabVisibilityCallback focusListener;
	private View footerView;

	@Override
	public final void onHeaderRefresh() {
		loadPage(0);
	}

	/**
	 * load more list.
	 */
	@Override
	public final void onFooterRefresh() {
		loadPage(1);
	}

	/**
	 * 当List发生滚动的时候触发，distance为上次和此次滚动的距离，单位为像素。用户向上滚动时distance为负，向下为正。
	 * 
	 * @param distance
	 */
	@Override
	public final void onScroll(int distance) {
		DebugLog.debug("distance:" + distance);
		// Example: with rowHeight 60, a distance of 80 hides the bar, -80 shows it, and 30 leaves
		// it as it is, so small movements don't toggle it.
		if (focusListener != null)
			if (distance > AppGlobals.rowHeight)
				focusListener.onHide();
			else if (distance < -AppGlobals.rowHeight)
				focusListener.onShow();
	}

	/**
	 * start to load live feed
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_feed);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setFooterListener(this);
		refreshView.setHeaderListener(this);
		refreshView.setOnScrollListener(this);
		loadingView = ViewUtils.addOverlayView(this,
				getText(R.string.tab_live_loading));
		footerView = LayoutInflater.from(this).inflate(
				R.layout.global_list_footer, null);
		// An opaque background colour, because the alpha byte is ff.
		footerView.setBackgroundColor(0xfff7f6f6);
		getListView().addFooterView(footerView);
		loadPage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back asks the parent activity to confirm exit, and returning true keeps the default back
		// handling from finishing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitHelper.confirmExit(getParent());
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position,
			long id) {
		if (items == null)
			return;
		// The footer is the row after the last item, so with 10 items a click at position 10 sends
		// no request.
		if (position < items.size()) {
			LiveFeedItem item = (LiveFeedItem) items.get(position);
			HttpRequest request = new HttpRequest();
			// Type 1 opens a goods item and type 3 opens a picture item, both keyed by the item
			// id.
			if (item.type == 1)
				request.setUrl(ApiUrls.getGoodsItemUrl(String.valueOf(item.id)));
			else if (item.type == 3)
				request.setUrl(ApiUrls.getPictureItemUrl(String.valueOf(item.id)));
			// The callback gets the parent activity as well as this one.
			ApiCallback callback = new OpenGoodsRequestCallback(this,
					getParent());
			AsyncHttpRequest task = new AsyncHttpRequest(
					request, callback);

			task.execute();

			super.onListItemClick(listView, view, position, id);
		}
	}

	@Override
	protected void onPause() {
		if (focusListener != null) {
			if (FocusActivity.keepBarVisible)
				focusListener.onShow();
			else
				focusListener.onHide();
			FocusActivity.keepBarVisible = false;
		}
		super.onPause();
	}

	private void loadPage(int loadType) {
		HttpRequest request = new HttpRequest();
		// Type 0 always starts from "0"; any other type continues from the last item's cursor, so
		// a last cursor of 5678 sends "5678".
		if (loadType == 0)
			request.setUrl(ApiUrls.getFeedsUrl("0"));
		else {
			long cursor = 0;
			// When ViewUtils.isEmpty reports the list empty, the cursor stays 0 and the request
			// matches a fresh load.
			if (!ViewUtils.isEmpty(items)) {
				cursor = ((LiveFeedItem) items.get(items.size() - 1)).cursor;
			}
			request.setUrl(ApiUrls.getFeedsUrl(String.valueOf(cursor)));
		}
		ApiCallback callback = new LiveRequestCallback(this, this, loadType);
		AsyncHttpRequest task = new AsyncHttpRequest(request,
				callback);
		task.execute();
	}

	public static void showStatus(final LiveActivity activity,
			final int loadType, final String json) {
		// runOnUiThread lets this be called from any thread; the updater that touches views runs
		// on the UI thread, and runs at once if the caller is already on it.
		activity.runOnUiThread(new LiveDataUpdater(activity, loadType, json));
	}

	public static View getLoadingView(LiveActivity liveActivity) {
		return liveActivity.loadingView;
	}

	public static void showLoading(LiveActivity liveActivity) {
		liveActivity.loadingView.setVisibility(View.VISIBLE);
	}

	public static LiveFeedAdapter getAdapter(LiveActivity liveActivity) {
		return liveActivity.adapter;
	}

	public static List getItems(LiveActivity liveActivity) {
		return liveActivity.items;
	}

	public static PullToRefreshView getRefreshView(LiveActivity liveActivity) {
		return liveActivity.refreshView;
	}

	public static View getFooterView(LiveActivity liveActivity) {
		return liveActivity.footerView;
	}

	/**
	 * The updater installs the list and adapter through these setters, and the click and load-more
	 * code then read this list.
	 */
	public static void setItems(LiveActivity liveActivity, List items) {
		liveActivity.items = items;
	}

	public static void setAdapter(LiveActivity liveActivity,
			LiveFeedAdapter adapter) {
		liveActivity.adapter = adapter;
	}
}
