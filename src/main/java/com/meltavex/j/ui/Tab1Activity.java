/*
 * Home tab screen showing a grid of hot tags fetched over HTTP and a browsing history of goods
 * held in a static list. initData starts the hot tag request, then reads the saved history JSON
 * into that list through loadHistory. addToHistory puts a viewed goods item at the front, and
 * saveHistory writes the list back to shared preferences as a JSON array. Helper objects outside
 * the class reach its views, adapters and handler through the static getters and setters. The
 * history list, the preferences editor and HISTORYLIMIT are static, so every instance and caller
 * shares them.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AsyncHttpRequest;
import unnamed.DebugLog;
import unnamed.ExitHelper;
import unnamed.HistoryTraceAdapter;
import unnamed.HotTagAdapter;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PrefStore;
import unnamed.Tab1AnimationListener;
import unnamed.Tab1ClickListener;
import unnamed.Tab1DataHandler;
import unnamed.Tab1HttpCallback;
import unnamed.Tab1SecondAnimationListener;
import unnamed.ApiUrls;
import unnamed.ViewUtils;

public class Tab1Activity extends ADActivity { 
	private ScrollGridView gridView;
	private List hotTags;
	private LinearLayout container;
	private HotTagAdapter categoryAdapter;
	private HistoryTraceAdapter pageAdapter;
	/**
	 * Maximum number of goods kept in history. initData replaces it with the per-user value stored
	 * under "history_num" plus the user id, defaulting to 20, and a value of 0 makes addToHistory
	 * empty the list.
	 */
	public static int HISTORYLIMIT = 20;
	private AsyncHttpRequest apiTask;
	/**
	 * Shared by all instances and null until addToHistory or loadHistory first creates it; the
	 * most recent goods sit at index 0.
	 */
	private static List history;
	private ImageView arrowImage;
	/**
	 * Set only by initData, so saveHistory does nothing until some instance has run initData.
	 */
	private static SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	private ImageLoader adImageLoader;
	
	private Button clearButton;

	private Handler handler = new Tab1DataHandler(this);
	
	private View.OnClickListener onClickListener = new Tab1ClickListener(this);
	
	/**
	 * This starts the hot tag request and then restores this user's history from preferences. It
	 * runs from onResume whenever hotTags is empty.
	 */
	private void initData(){
		adImageLoader = new ImageLoader(this);
		HttpRequest hotTagRequest = new HttpRequest();			
		hotTagRequest.setUrl(ApiUrls.getHotTagUrl());
		Tab1HttpCallback hotTagCallback = new Tab1HttpCallback(this,this);
		// The request runs on its own thread and reports to Tab1HttpCallback. If hotTags is still
		// empty at the next onResume, initData runs again and starts another request.
		apiTask = new AsyncHttpRequest(hotTagRequest, hotTagCallback);
		apiTask.startThread();

		preferences = getSharedPreferences("renren_j_preference", MODE_PRIVATE);
		editor = preferences.edit();

		// Read before the history is loaded so the stored limit also caps how many entries
		// loadHistory keeps.
		HISTORYLIMIT = preferences.getInt("history_num"
				+ PrefStore.getUid(), 20);

		// History is stored under the user id. When no user id is present, it falls back to the
		// shared key "history_goods". saveHistory uses the same rule, so both places must change
		// together.
		String historyKey = PrefStore.getUid();
		if (TextUtils.isEmpty(historyKey)) {
			historyKey = "history_goods";
		}
		String historyTrace = preferences.getString(historyKey, null);
		// A missing or blank stored string leaves the history list as it was, which may still be
		// null.
		if(historyTrace != null && !historyTrace.trim().equals("")){
			loadHistory(historyTrace);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(0, 0, 0, ((MainActivity)this.getParent()).getBottomBarHeight());

		gridView = (ScrollGridView) findViewById(R.id.hot_tag); 
		ScrollView scrollView=(ScrollView)findViewById(R.id.scroll_layout);
		scrollView.requestChildFocus( viewPager, null );

		arrowImage = (ImageView) findViewById(R.id.history_empty_arrow);
		arrowImage.setOnClickListener(onClickListener);

		container = (LinearLayout) findViewById(R.id.page_adapter);
		
		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(onClickListener);
		

	}

	public static void runInitData(Tab1Activity tab1Activity) {
		tab1Activity.initData();
		
	}

	public static List getHotTags(Tab1Activity tab1Activity) {
		return tab1Activity.hotTags;
	}

	/**
	 * Moves or inserts clickedGoods at the front of history. An entry with the same id is removed
	 * first, so ids stay unique, and then entries at the end are dropped until one more fits.
	 * Example with limit 3 and history [A,B,C]: adding B gives [A,C], needs no trim, then becomes
	 * [B,A,C]; adding D trims [A,B,C] to [A,B], then becomes [D,A,B]. Nothing is persisted here;
	 * saveHistory does that.
	 */
	public static void addToHistory(XoaGoods clickedGoods) {
		if (history == null) {
			history = new ArrayList();
		}
		if (HISTORYLIMIT != 0) {

			for (int i = 0; i < history.size(); i++) {
				// Ids are compared as primitive values, so two distinct objects with the same id
				// count as the same goods.
				if ((((XoaGoods) history.get(i)).getId()) == clickedGoods
						.getId()) {
					history.remove(i);
					break;
				}
			}
			while (history.size() >= HISTORYLIMIT) {
				history.remove(history.size() - 1);
			}
			if (history.size() < HISTORYLIMIT) {
				history.add(0, clickedGoods);
			}
		} else {
			history.clear();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugLog.mark();
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed and handed to ExitHelper.confirmExit, so the default back handling
			// never runs on this tab.
			ExitHelper.confirmExit(Tab1Activity.this);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyUp(keyCode, event);
	}

	public static void setPageAdapter(Tab1Activity tab1Activity,
			HistoryTraceAdapter pageAdapter) {
			tab1Activity.pageAdapter = pageAdapter;
		
	}

	public static void setCategoryAdapter(Tab1Activity tab1Activity,
			HotTagAdapter categoryAdapter) {

			tab1Activity.categoryAdapter = categoryAdapter;
	}

	public static void setHotTags(Tab1Activity tab1Activity, List hotTags) {
		tab1Activity.hotTags = hotTags;
	}

	/**
	 * Replaces history with a new list parsed from a JSON array of goods objects, keeping at most
	 * HISTORYLIMIT entries from the start of the array. Clearing the old list first also empties
	 * it for any caller still holding it from getHistory. A null or empty string leaves an empty
	 * list. If parsing fails partway, the entries added before the failure stay and the error is
	 * only printed.
	 */
	public static void loadHistory(String json) {
		if (history != null) {
			history.clear();
		}
		history = new ArrayList();
		if (json == null || json.equals("")) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				XoaGoods goods = new XoaGoods(array.getJSONObject(i));
				// The check comes after each object is parsed, so with a limit of 0 the first
				// element is still parsed but nothing is added.
				if (history.size() >= HISTORYLIMIT) {
					break;
				}
				history.add(goods);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static LinearLayout getContainer(Tab1Activity tab1Activity) {
		return tab1Activity.container;
	}

	public static HotTagAdapter getCategoryAdapter(Tab1Activity tab1Activity) {

		return tab1Activity.categoryAdapter;
	}

	public static ScrollGridView getGridView(Tab1Activity tab1Activity) {
	
			return tab1Activity.gridView;
	}

	/**
	 * Sets the history limit. Nothing here saves the new limit.
	 */
	public static void setHistoryLimit(int limit) {

			HISTORYLIMIT = limit;
	}

	public static ImageLoader getAdLoader(Tab1Activity tab1Activity) {
		return tab1Activity.adImageLoader;
	}

	/**
	 * Builds the stored value by joining each goods item's getJson() text with commas inside
	 * brackets. Two items give "[g1,g2]", where g1 and g2 are their JSON texts. A null or empty
	 * list stores the empty string, which initData skips on the next load. The key is the user id,
	 * or "history_goods" when it is empty, and commit writes at once.
	 */
	public static void saveHistory() {
		if (editor != null) {
			String historyKey = PrefStore.getUid();
			if (historyKey.equals("")) {
				historyKey = "history_goods";
			}
			String value = "";
			if (history!= null && history.size() != 0) {
				value = "[";
				for(int i = 0; i < history.size(); i++){
					XoaGoods goods = (XoaGoods) history.get(i);
					value += goods.getJson() + ",";
				}
				// Cuts the comma appended after the last item; the loop always ends the string
				// with one.
				value = value.substring(0, value.lastIndexOf(","));
				value += "]";
			}
			editor.putString(historyKey, value);
			editor.commit();
		}
	}



	public static HistoryTraceAdapter getPageAdapter(Tab1Activity tab1Activity) {
		return tab1Activity.pageAdapter;
	}




	public static ImageView getArrowImage(Tab1Activity tab1Activity) {
		return tab1Activity.arrowImage;
	}

	public static List getHistory() {
	
		return history;
	}

	@Override
	protected void onResume() {
		// items and initViews come from the parent class; the ad views are built again only while
		// that item list is empty.
		if(ViewUtils.isEmpty(items)){
			DebugLog.log("加载广告");
			this.initViews();
		}
		
		if(ViewUtils.isEmpty(hotTags)){
			this.initData();
		}
		
		Animation arrowImageAnim = AnimationUtils.loadAnimation(this,
				R.anim.histroy_arrow_scale_in_anim);
		Animation arrowImageAnim2 = AnimationUtils.loadAnimation(this,
				R.anim.history_arrow_alpha_anim);
		Animation arrowImageAnim3 = AnimationUtils.loadAnimation(this,
				R.anim.histroy_arrow_scale_out_anim);
		// The three arrow animations are linked through their listeners, each listener being
		// handed the next animation, so only the first is started here.
		arrowImageAnim.setAnimationListener(new Tab1AnimationListener(this,arrowImageAnim2));
		arrowImageAnim2.setAnimationListener(new Tab1SecondAnimationListener(this,arrowImageAnim3));
		arrowImage.startAnimation(arrowImageAnim);
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHandler.sendEmptyMessage(-1);
		
	}

	public static Handler getHandler(Tab1Activity tab1Activity) {
		return tab1Activity.handler;
	}
	
}
