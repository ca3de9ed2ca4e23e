/*
 * Shows a list of recommended apps fetched from the server. onCreate binds the close button and
 * the list, shows the loading bar, installs a RecommendAppToastHandler as the global
 * ApplicationState.backgroundHandler and starts the request, whose RecommendAppRequestCallback
 * receives this activity. The static getters and setters let outside code store the list and
 * adapter and reach the loading bar and handler.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.meltavex.j.R;
import com.meltavex.j.util.ApplicationState;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AppListAdapter;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.RecommendAppHandler;
import unnamed.RecommendAppRequestCallback;
import unnamed.RecommendAppToastHandler;

public class RecommendAppActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	public static String logTag = "RecommandActivity";

	private Button closeButton;

	private ListView appListView;

	/**
	 * Null until setAppList stores a list from outside.
	 */
	private List appList;

	private AppListAdapter adapter;

	private Handler handler = new RecommendAppHandler(this);

	private ProgressBar loadingBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.recommend_page);
		closeButton = (Button) findViewById(R.id.close_button);
		appListView = (ListView) findViewById(R.id.recommend_list);
		appListView.setOnItemClickListener(this);
		closeButton.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		// A static field, so each new instance replaces the handler left by the previous one.
		ApplicationState.backgroundHandler = new RecommendAppToastHandler(this);
		// Shown from the start of the request; only code holding getLoadingBar can hide it.
		loadingBar.setVisibility(View.VISIBLE);
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getAppsUrl());
		ApiCallback listener = new RecommendAppRequestCallback(this, this);
		new AsyncHttpRequest(request, listener).startThread();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter exists only after setAdapter has been called; if the activity closes first
		// there is nothing to cancel.
		if (adapter != null) {
			adapter.cancelLoading();
		}
	}

	public static ProgressBar getLoadingBar(RecommendAppActivity activity) {
		return activity.loadingBar;
	}

	public static void setAdapter(RecommendAppActivity activity,
			AppListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static void setAppList(RecommendAppActivity activity, List appList) {
		activity.appList = appList;
	}

	public static List getAppList(RecommendAppActivity activity) {
		return activity.appList;
	}

	public static ListView getAppListView(RecommendAppActivity activity) {
		return activity.appListView;
	}

	public static AppListAdapter getAdapter(RecommendAppActivity activity) {
		return activity.adapter;
	}

	public static Handler getHandler(RecommendAppActivity activity) {
		return activity.handler;
	}

}
