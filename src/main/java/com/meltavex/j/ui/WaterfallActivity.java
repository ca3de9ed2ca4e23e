/*
 * Shows one category of goods in a Waterfall view with pull-to-refresh, paging by the id of the
 * last item loaded. onCreate reads the category id, name and activity_index from the extras,
 * defaults the id to "0", wires the listeners, and loads the first page. activity_index 2 selects
 * the goods URL and any other value the hot-tag URL. The first page goes to loadListener and later
 * pages to moreListener, each on a background thread. The static methods let these helper classes
 * reload, fetch the next page, and reach the handler and the view. Pause, resume and release are
 * forwarded to the Waterfall.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.ApiCallback;
import unnamed.HttpRequest;
import unnamed.AsyncHttpRequest;
import unnamed.WaterfallResponseCallback;
import unnamed.WaterfallHandler;
import unnamed.WaterfallMoreListener;
import unnamed.WaterfallBackListener;
import unnamed.WaterfallRefreshListener;
import unnamed.WaterfallActivityScrollListener;
import unnamed.WaterfallRetryListener;
import unnamed.ApiUrls;

public class WaterfallActivity extends Activity {
	private static String logTag = "WaterfallActivity";
	private static String lifecycleLogTag = "WaterfallActivity.create_destroy";

	private String categoryName;
	private Button backButton;
	private TextView titleLabel;
	private PullToRefreshScrollView scrollView;
	private HttpRequest listRequest;
	/**
	 * Null until onCreate, which sets it to "0" when the extras give none, before any URL is
	 * built.
	 */
	private String categoryId = null;
	private Waterfall waterfall;
	private int activityIndex = 0;
	private int pageIndex = 0;
	private HttpRequest moreRequest;

	private ApiCallback loadListener = new WaterfallResponseCallback(this, this);
	private Handler waterfallHandler = new WaterfallHandler(this);
	private ApiCallback moreListener = new WaterfallMoreListener(this, this);

	public static Handler getHandler(WaterfallActivity activity) {
		return activity.waterfallHandler;
	}

	public static String getLogTag() {
		return logTag;
	}

	public static Waterfall getWaterfall(WaterfallActivity activity) {
		return activity.waterfall;
	}

	/**
	 * The first page always uses "0" as its cursor, for both URL kinds.
	 */
	private void loadFirstPage() {
		listRequest = new HttpRequest();

		pageIndex = 0;

		String url = (activityIndex == 2)? ApiUrls.getGoodsUrl("0", categoryId, 0L): ApiUrls.getGoodsByHotTagUrl(categoryId, "0");

		listRequest.setUrl(url);

		new AsyncHttpRequest(listRequest, loadListener).startThread();
	}

	/**
	 * Does nothing while getGoodsList is null. Otherwise the last item's id becomes the cursor, so
	 * an id of 5120 requests the page after "5120". Each call replaces moreRequest.
	 */
	public static void loadMorePage(WaterfallActivity activity) {
		if (activity.waterfall.getGoodsList() != null) {
			activity.moreRequest = new HttpRequest();

			long lastId = activity.waterfall.getLastItemId();
			String url = (activity.activityIndex == 2)? ApiUrls.getGoodsUrl(String.valueOf(lastId), activity.categoryId, 0L)
							: ApiUrls.getGoodsByHotTagUrl(activity.categoryId, String.valueOf(lastId));
			
			activity.moreRequest.setUrl(url);

			new AsyncHttpRequest(activity.moreRequest, activity.moreListener).startThread();
		}
	}

	public static void reloadFirstPage(WaterfallActivity activity) {
		activity.loadFirstPage();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(lifecycleLogTag, "onCreate: " + hashCode(), null);

		setContentView(R.layout.waterfall);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			categoryId = bundle.getString("CATEGORYID");
			categoryName = bundle.getString("CATEGORYNAME");
			activityIndex = bundle.getInt("activity_index");
		}
		// An empty name keeps setText from receiving null when the extras give no name.
		if (categoryName == null) {
			categoryName = "";
		}
		titleLabel = ((TextView) findViewById(R.id.title_label));
		titleLabel.setText(categoryName);
		backButton = ((Button) findViewById(R.id.title_left_btn));
		backButton.setOnClickListener(new WaterfallBackListener(this));
		waterfall = ((Waterfall) findViewById(R.id.waterfall));
		scrollView = (this.waterfall.getScrollView());
		scrollView.setRefreshListener(new WaterfallRefreshListener(this));
		scrollView.setScrollListener(new WaterfallActivityScrollListener(this));

		Button retryButton = (Button) findViewById(R.id.loading_error_retry_btn);
		retryButton.setOnClickListener(new WaterfallRetryListener(this));

		if (categoryId == null) {
			categoryId = "0";
		}
		
		loadFirstPage();
	}

	/**
	 * The Waterfall is released before the activity's own teardown.
	 */
	public void onDestroy() {
		Log.d(lifecycleLogTag, "onDestroy: " + hashCode(), null);
		waterfall.release();
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		waterfall.pause();
	}

	public void onResume() {
		super.onResume();
		waterfall.resume();
	}
}
