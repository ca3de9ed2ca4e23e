/*
 * Searches goods by the keyword in the "key" extra and shows the results in a Waterfall with
 * pull-to-refresh. onCreate reads the extras, binds the views and calls loadFirstPage, whose reply
 * goes to firstPageListener. loadNextPage fetches the page number last stored through setPage and
 * reports to nextPageListener. Pause, resume and destroy are passed on to the waterfall.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.net.URLEncoder;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.SearchCloseListener;
import unnamed.SearchLoadMoreCallback;
import unnamed.SearchRefreshListener;
import unnamed.SearchPullListener;
import unnamed.SearchRequestCallback;
import unnamed.SearchResultHandler;
import unnamed.ViewUtils;
import unnamed.SearchScrollListener;

public class SearchActivity extends Activity {

	private String keyword;

	private TextView keywordView;

	private View emptyView;

	/**
	 * Next page to request; 0 until setPage stores another value.
	 */
	private int page;

	/**
	 * Handed to the waterfall in onCreate; false when the extra is absent.
	 */
	private boolean needEmptyPage = false;

	private ApiCallback firstPageListener = new SearchRequestCallback(
			this, this);

	private PullToRefreshScrollView scrollView;

	private ApiCallback nextPageListener = new SearchLoadMoreCallback(
			this, this);

	private Handler handler = new SearchResultHandler(this);

	private Button closeButton;

	private ProgressDialog progressDialog;

	private Waterfall waterfall;

	public static Handler getHandler(SearchActivity activity) {
		return activity.handler;
	}

	public static void setPage(SearchActivity activity, int page) {
		activity.page = page;
	}

	public static ProgressDialog getProgressDialog(SearchActivity activity) {
		return activity.progressDialog;
	}

	public static Waterfall getWaterfall(SearchActivity activity) {
		return activity.waterfall;
	}

	public static void showEmptyView(SearchActivity activity) {
		// The overlay goes into the view with id R.id.content, the same view onCreate uses as the
		// waterfall.
		RelativeLayout rootView = (RelativeLayout) activity
				.findViewById(R.id.content);
		// A view can have only one parent, so the overlay is detached first; calling this twice
		// leaves a single copy instead of failing.
		if (activity.emptyView.getParent() != null) {
			((RelativeLayout) activity.emptyView.getParent())
					.removeView(activity.emptyView);
		}
		rootView.addView(activity.emptyView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Without extras the activity shows the empty-keyword toast and finishes before building
		// its views, so onDestroy finds no waterfall.
		if (bundle != null) {
			keyword = bundle.getString("key");
			needEmptyPage = bundle.getBoolean("isNeedEmptyPage", false);
		} else {
			Toast.makeText(this, getString(R.string.empty_keyword),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.search_page);
		// Built once per creation, with the keyword filled into the message text.
		emptyView = ViewUtils.createOverlayView(this, getString(
				R.string.empty_goods_found, keyword));
		Button backButton = (Button) findViewById(R.id.search_back_button);
		backButton.setOnClickListener(new SearchRefreshListener(this));
		progressDialog = new ProgressDialog(this);
		keywordView = (TextView) findViewById(R.id.search_input);
		keywordView.setText(keyword);
		closeButton = (Button) findViewById(R.id.search_close_button);
		closeButton.setOnClickListener(new SearchCloseListener(this));
		waterfall = (Waterfall) findViewById(R.id.content);
		waterfall.setNeedEmptyPage(needEmptyPage);
		scrollView = waterfall.getScrollView();
		scrollView.setScrollListener(new SearchScrollListener(this));
		scrollView.setRefreshListener(new SearchPullListener(this));
		// The waterfall's own progress view is hidden; the dialog in loadFirstPage shows progress
		// instead.
		waterfall.getProgressView().setVisibility(View.GONE);
		loadFirstPage();
	}

	/*
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (waterfall != null)
			waterfall.release();
		super.onDestroy();
	}

	/**
	 * Always asks for page "0"; the dialog is shown here and nothing in this method closes it.
	 */
	public final void loadFirstPage() {
		progressDialog.setMessage(getString(R.string.processing));
		progressDialog.show();
		HttpRequest request = new HttpRequest();
		// URLEncoder puts the keyword into query form, so a keyword such as "red shoes" is sent as
		// "red+shoes".
		request.setUrl(ApiUrls.getSearchGoodsUrl(URLEncoder.encode(keyword), "0"));
		new AsyncHttpRequest(request, firstPageListener).startThread();
	}

	/*
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes at once and consumes the key, skipping the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		waterfall.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		waterfall.resume();
	}

	public static void loadNextPage(SearchActivity activity) {
		// No request is made until a first list has been set on the waterfall.
		if (activity.waterfall.getGoodsList() == null) {
			return;
		}
		// Unlike the first page, no progress dialog is shown for later pages.
		String nextPageUrl = ApiUrls.getSearchGoodsUrl(
				URLEncoder.encode(activity.keyword),
				String.valueOf(activity.page));
		HttpRequest request = new HttpRequest();
		request.setUrl(nextPageUrl);
		new AsyncHttpRequest(request, activity.nextPageListener).startThread();
	}

}
