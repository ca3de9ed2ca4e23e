/*
 * Searches users by the "key" extra and lists them in a ListView whose footer stands for more
 * results. loadPage builds the request and a SearchMasterHttpCallback that is told whether it
 * loads the first batch (state 0) or a later one (state 1). onCreate loads the first batch, and
 * loadNextPage loads the next. The static setters and getters expose paging, emptiness and footer
 * state to outside code.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.FavoriteAdapter;
import unnamed.HttpRequest;
import unnamed.SearchFinishClickListener;
import unnamed.SearchMasterHandler;
import unnamed.SearchMasterHttpCallback;
import unnamed.SearchResultItemClickListener;
import unnamed.SearchLoadMoreClickListener;
import unnamed.ViewUtils;

public class SearchMasterActivity extends Activity {

	/**
	 * Public and null until set from outside; loadPage counts a null adapter as zero rows.
	 */
	public FavoriteAdapter adapter;

	public ListView resultList;

	TextView keywordView;

	Button closeButton;

	private String keyword;

	private TextView countView;

	private View emptyView;

	private LinearLayout emptyContainer;

	private int page;

	private View footerView;

	/**
	 * The search text read from the "key" extra; it stays empty when there are no extras.
	 */
	String key = "";

	/**
	 * False until setHasMore records otherwise.
	 */
	private boolean hasMore = false;

	private Handler handler = new SearchMasterHandler(this);

	private static int sState = -1;

	public static int getState() {
		return sState;
	}

	public static void setPage(SearchMasterActivity activity, int page) {
		activity.page = page;
	}

	public static void setKeyword(SearchMasterActivity activity,
			String keyword) {
		activity.keyword = keyword;
	}

	private void loadPage(final int state) {
		HttpRequest request = new HttpRequest();
		// State 0 always starts at offset 0, ignoring any rows already loaded.
		if (state == 0) {
			request.setUrl(ApiUrls.getSearchStarUrl(key, 0));
		} else {
			// Later batches start after the rows the adapter already holds: with 20 rows loaded,
			// the request asks for offset 20.
			long offset = adapter == null ? 0 : adapter.getCount();
			request.setUrl(ApiUrls.getSearchStarUrl(key, offset));
		}
		// The callback receives the same state value that chose the offset above.
		ApiCallback searchMasterListener = new SearchMasterHttpCallback(
				SearchMasterActivity.this, this, state);
		new AsyncHttpRequest(request, searchMasterListener).startThread();
	}

	public static void setHasMore(SearchMasterActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
	}

	public static boolean hasMore(SearchMasterActivity activity) {
		return activity.hasMore;
	}

	public static View getFooterView(SearchMasterActivity activity) {
		return activity.footerView;
	}

	/**
	 * The empty overlay is added over the master content layout at full size.
	 */
	public static void showEmptyView(SearchMasterActivity activity) {
		((RelativeLayout) activity.findViewById(R.id.master_content)).addView(activity.emptyView,
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	public static TextView getCountView(SearchMasterActivity activity) {
		return activity.countView;
	}

	public static LinearLayout getEmptyContainer(SearchMasterActivity activity) {
		return activity.emptyContainer;
	}

	public static Handler getHandler(SearchMasterActivity activity) {
		return activity.handler;
	}

	public static String getKeyword(SearchMasterActivity activity) {
		return activity.keyword;
	}

	public static void loadNextPage(SearchMasterActivity activity) {
		activity.loadPage(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_page);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			key = bundle.getString("key");
		} else {
			Toast.makeText(this, getString(R.string.empty_keyword),
					Toast.LENGTH_SHORT).show();
			finish();
		}
		emptyView = ViewUtils.createOverlayView(this,
				getString(R.string.empty_fav_found, key));
		resultList = (ListView) findViewById(R.id.starred_users);
		closeButton = (Button) findViewById(R.id.master_close_button);
		keywordView = (TextView) findViewById(R.id.master_search_input);
		keywordView.setText(key);
		countView = (TextView) findViewById(R.id.old_count_view);
		emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
		// The footer is a separately inflated layout whose inner footer view is given the user
		// background.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.private_message_footer, null);
		View dividerView = footerView.findViewById(R.id.footer);
		dividerView.setBackgroundResource(R.drawable.user_bg);
		// Added before any adapter is attached, which older ListView versions require for footers.
		resultList.addFooterView(footerView);
		// The first batch is requested before the click listeners are attached.
		loadPage(0);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(
				this));
		closeButton.setOnClickListener(new SearchFinishClickListener(this));
		footerView.setOnClickListener(new SearchLoadMoreClickListener(this));
	}

	/*
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// The adapter may never have been set if no reply arrived before destruction.
		if (adapter != null) {
			adapter.clearImageCache();
		}
		super.onDestroy();
	}
}
