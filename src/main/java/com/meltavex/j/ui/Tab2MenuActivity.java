/*
 * Category menu with a search box. It shows category groups fetched from the server in an
 * expandable list and starts SearchActivity with the typed keyword. The groups are cached in the
 * static suggestions list, so onCreate fetches them through loadSuggestions only when that cache
 * is empty and otherwise builds the adapter from it directly. Click, key, retry and request
 * callbacks outside the class reach the views, adapter and handler through the static accessors
 * and call search, refresh and animateIcon.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.CategoryExpandableAdapter;
import unnamed.GroupExpandListener;
import unnamed.HttpRequest;
import unnamed.InputHideTouchListener;
import unnamed.SearchKeyListener;
import unnamed.SuggestionCallback;
import unnamed.Tab2MenuAnimListener;
import unnamed.Tab2MenuClickListener;
import unnamed.Tab2MenuHandler;
import unnamed.Tab2MenuRetryListener;

public class Tab2MenuActivity extends Activity {
	
	/**
	 * Static cache shared by all instances; null or empty makes the next onCreate fetch the groups
	 * again.
	 */
	public static List suggestions;
	private CategoryExpandableAdapter adapter;
	private EditText searchInput;
	private RelativeLayout inputLayout;
	private ExpandableListView categoryList;
	private ImageView searchIcon;
	private ImageView cancelButton;
	private View.OnClickListener clickListener = new Tab2MenuClickListener(this);
	private Handler handler = new Tab2MenuHandler(this);
	private ProgressBar progressBar;
	private LinearLayout errorLayout;
	private Button retryButton;

	public static EditText getSearchInput(Tab2MenuActivity tab2MenuActivity) {
		return tab2MenuActivity.searchInput;
	}

	/**
	 * Plays the search icon animation with Tab2MenuAnimListener attached. Both back presses and
	 * animateIcon go through here.
	 */
	private void startIconAnimation(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_search_icon_anim);
		anim.setAnimationListener(new Tab2MenuAnimListener(this));
		searchIcon.startAnimation(anim);
	}
	public static void setAdapter(Tab2MenuActivity tab2MenuActivity,
			CategoryExpandableAdapter adapter) {
		tab2MenuActivity.adapter = adapter;
	}
	

	/**
	 * Copies catList into a new list, so later adds or removes on the caller's list do not change
	 * the cache. size() >= 0 always holds, so any non-null list, even an empty one, replaces the
	 * cache. A null list leaves the old cache untouched.
	 */
	public static void setSuggestions(List catList) {
		if(catList != null && catList.size() >= 0){
			suggestions = new ArrayList();
			suggestions.addAll(catList);
		}
	}

	/**
	 * Shows the progress bar and hides the error view before the request starts, so a retry
	 * through refresh resets the screen in the same way.
	 */
	private void loadSuggestions(){
		progressBar.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setUrl(ApiUrls.getCatSplitUrl());
		new AsyncHttpRequest(httpRequest,new SuggestionCallback(this,this)).startThread();
	}
	
	
	public static void animateIcon(Tab2MenuActivity tab2MenuActivity) {

		tab2MenuActivity.startIconAnimation();
	}


	/**
	 * The length limit counts the untrimmed text, while the empty check uses the trimmed key. "
	 * abc  " passes and searches for "abc", but 21 characters including spaces are rejected even
	 * though the trimmed key is shorter. The menu finishes before SearchActivity starts, so
	 * backing out of the search does not return to it.
	 */
	public static void search(Tab2MenuActivity tab2MenuActivity) {

		String key = tab2MenuActivity.searchInput.getText().toString().trim();
		if (tab2MenuActivity.searchInput.getText().toString().length() > 20) {
			Toast.makeText(tab2MenuActivity, R.string.search_keyword_too_long, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(tab2MenuActivity, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		// Hides the soft keyboard of the focused view and clears its focus before leaving.
		if (tab2MenuActivity.getCurrentFocus() != null) {
			((InputMethodManager) tab2MenuActivity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tab2MenuActivity
							.getCurrentFocus().getWindowToken(),
							0);
			tab2MenuActivity.getCurrentFocus().clearFocus();
		}
		
		tab2MenuActivity.finish();
		Intent searchIntent = new Intent(tab2MenuActivity,SearchActivity.class);
		searchIntent.putExtra("key", key);
		tab2MenuActivity.startActivity(searchIntent);
		
	}

	public static ProgressBar getProgress(Tab2MenuActivity tab2MenuActivity) {
		return tab2MenuActivity.progressBar;

	}

	/**
	 * After this, getProgress returns null.
	 */
	public static void clearProgress(Tab2MenuActivity tab2MenuActivity) {
		tab2MenuActivity.progressBar = null;

	}


	public static LinearLayout getEmptyView(Tab2MenuActivity tab2MenuActivity) {
		return tab2MenuActivity.errorLayout;
	}

	public static CategoryExpandableAdapter getAdapter(
			Tab2MenuActivity tab2MenuActivity) {

		return tab2MenuActivity.adapter;
	}

	public static ExpandableListView getExpandableList(
			Tab2MenuActivity tab2MenuActivity) {

		return tab2MenuActivity.categoryList;
	}

	public static void refresh(Tab2MenuActivity tab2MenuActivity) {

		tab2MenuActivity.loadSuggestions();
	}

	public static Handler getHandler(Tab2MenuActivity tab2MenuActivity) {

		return tab2MenuActivity.handler;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2_menu);

		categoryList = (ExpandableListView) findViewById(R.id.category_expandablelist);
		categoryList.setGroupIndicator(null);
		categoryList.setFastScrollEnabled(true);
		searchInput = (EditText) findViewById(R.id.et_search_str);
		inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		cancelButton = (ImageView) findViewById(R.id.cancel_button);
		inputLayout.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		Animation showAnim = AnimationUtils.loadAnimation(this,
				R.anim.menu_titile_anim);
		searchIcon.startAnimation(showAnim);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		errorLayout = (LinearLayout) findViewById(R.id.btn_empty_smile);
		retryButton = (Button) errorLayout.findViewById(R.id.empty_smile_btn);
		retryButton.setOnClickListener(new Tab2MenuRetryListener(this));
		categoryList.setOnGroupExpandListener(new GroupExpandListener(this));
		categoryList.setOnTouchListener(new InputHideTouchListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		
		if(suggestions == null || suggestions.size() <= 0){
			loadSuggestions();
		}else{
			this.adapter = new CategoryExpandableAdapter(this);
			adapter.setGroups(suggestions);
			categoryList.setAdapter(adapter);	
		}
	}

	@Override
	protected void onDestroy() {
		// The adapter exists only once groups have been set, so it is null if they were never
		// loaded.
		if(this.adapter!=null){
			this.adapter.cancelLoading();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key release is reported as handled, so no key reaches the default handling. In
		// particular, back only plays the icon animation and does not finish the activity here.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			startIconAnimation();
			break;
		}
		return handled;
	}


}
