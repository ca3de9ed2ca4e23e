package com.meltavex.j.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.meltavex.j.R;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshView;

import java.util.List;

import unnamed.AlbumItem;
import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.FocusFirstPageCallback;
import unnamed.FocusInfoAdapter;
import unnamed.FocusItemClickListener;
import unnamed.FocusListHandler;
import unnamed.FocusNextPageCallback;
import unnamed.HttpRequest;
import unnamed.OnFooterListener;
import unnamed.OnHeaderListener;
import unnamed.TabVisibilityCallback;
import unnamed.ViewUtils;

/**
 * The users that the "uid" extra follows, in a pull-to-refresh list with more at the bottom; a
 * row opens that user's profile.
 */
public class FocusActivity extends Activity implements OnFooterListener, OnHeaderListener {

	/**
	 * Set by a me-tab list just before it opens an item or a profile, so that as the list pauses
	 * the bar is shown rather than hidden; the pausing list clears it.
	 */
	public static boolean keepBarVisible = false;

	public static TabVisibilityCallback focusListener;

	private String uid;
	private PullToRefreshView refreshView;
	private ListView listView;
	private List items;
	private FocusInfoAdapter adapter;
	/** The list's last row, telling why nothing more follows (R.id.empty_reason). */
	private View footerView;
	/** Covers the list while it has nothing to show. */
	private View emptyView;
	private Handler updateHandler = new FocusListHandler(this);
	private ApiCallback firstPageCallback = new FocusFirstPageCallback(this, this);
	private ApiCallback nextPageCallback = new FocusNextPageCallback(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.focus_list);
		// A launch without extras throws here; the "uid" extra is required.
		uid = getIntent().getExtras().getString("uid");
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setHeaderListener(this);
		refreshView.setFooterListener(this);
		listView = (ListView) findViewById(R.id.focus_list);
		// This is inflated with no parent, so the list gives it layout parameters when it is
		// added. It stays hidden until there is a reason to show.
		footerView = LayoutInflater.from(this).inflate(R.layout.focus_list_footer, null);
		footerView.setVisibility(View.GONE);
		// The footer is added while the list has no adapter yet, which ListView requires for
		// footers before Android 4.4.
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(new FocusItemClickListener(this));
		// The overlay is created at start; showEmptyState is what makes it visible.
		emptyView = ViewUtils.addOverlayView(this, getText(R.string.focus_list_empty));
		loadFirstPage();
	}

	@Override
	protected void onPause() {
		// With no focusListener, the flag is neither read nor cleared. Otherwise it applies to
		// this one pause only, and the next pause hides the bar again.
		if (focusListener != null) {
			if (keepBarVisible)
				focusListener.onShow();
			else
				focusListener.onHide();
			keepBarVisible = false;
		}
		super.onPause();
	}

	@Override
	public final void onHeaderRefresh() {
		loadFirstPage();
	}

	@Override
	public final void onFooterRefresh() {
		// Paged by the id of the last user shown; with none, from the start.
		request(ViewUtils.isEmpty(items) ? "0" : ((AlbumItem) items.get(items.size() - 1)).id, nextPageCallback);
	}

	private void loadFirstPage() {
		// Index "0" asks for the first page; a header pull reloads from it as well.
		request("0", firstPageCallback);
	}

	/**
	 * index is the cursor: "0" for the first page, otherwise the id of the last user listed, e.g.
	 * "4821" for the page after that user.
	 */
	private void request(String index, ApiCallback callback) {
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getFollowsUrl(uid, index));
		new AsyncHttpRequest(request, callback).startThread();
	}

	public static Handler getUpdateHandler(FocusActivity activity) {
		return activity.updateHandler;
	}

	public static PullToRefreshView getRefreshView(FocusActivity activity) {
		return activity.refreshView;
	}

	public static View getFooterView(FocusActivity activity) {
		return activity.footerView;
	}

	public static View getEmptyView(FocusActivity activity) {
		return activity.emptyView;
	}

	public static void showEmptyState(FocusActivity activity) {
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	public static List getItems(FocusActivity activity) {
		return activity.items;
	}

	public static void setItems(FocusActivity activity, List items) {
		activity.items = items;
	}

	public static FocusInfoAdapter getAdapter(FocusActivity activity) {
		return activity.adapter;
	}

	public static void setAdapter(FocusActivity activity, FocusInfoAdapter adapter) {
		activity.adapter = adapter;
	}

	public static ListView getListView(FocusActivity activity) {
		return activity.listView;
	}
}
