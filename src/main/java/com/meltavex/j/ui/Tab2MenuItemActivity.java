/*
 * Goods waterfall for one category picked from the menu. onCreate reads the category id, its
 * display name and a tag id from the launching Intent, wires the title bar and scroll listeners,
 * and calls loadData for the first page. loadMore pages on from the id of the last goods shown.
 * The first page and later pages report to separate callbacks, and back finishes the screen with a
 * slide transition.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.DebugLog;
import unnamed.HttpRequest;
import unnamed.Tab2MenuItemApiListener;
import unnamed.Tab2ClickListener;
import unnamed.Tab2MenuItemHandler;
import unnamed.Tab2MenuItemPullListener;
import unnamed.Tab2MenuItemMoreListener;
import unnamed.Tab2MenuItemScrollListener;

public class Tab2MenuItemActivity extends Activity {
	private long tagId;
	/**
	 * Built from a long extra, so it holds digits and is never null or empty here.
	 */
	private String category;
	private String categoryName;
	private TextView titleText;
	private Waterfall waterfall;
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private PullToRefreshScrollView pullScrollView;
	private ApiCallback firstPageCallback = new Tab2MenuItemApiListener(this,this);
	private ApiCallback nextPageCallback = new Tab2MenuItemMoreListener(this,this);
	private Handler handler = new Tab2MenuItemHandler(this);
	private View.OnClickListener onClickListener = new Tab2ClickListener(this);

	public static Handler getHandler(Tab2MenuItemActivity tab2MenuItemActivity) {

		return tab2MenuItemActivity.handler;
	}

	public static Waterfall getWaterfall(Tab2MenuItemActivity tab2MenuItemActivity) {

		return tab2MenuItemActivity.waterfall;
	}

	public static void loadMore(Tab2MenuItemActivity tab2MenuItemActivity) {

		List goodsList = tab2MenuItemActivity.waterfall.getGoodsList();
		if (goodsList != null) {
			// The goods list is expected to hold at least one item whenever it is not null.
			XoaGoods lastGoods = (XoaGoods) goodsList.get((tab2MenuItemActivity.waterfall.getGoodsList().size()) - 1);
			String apiUrl;

			long lastId = lastGoods.getId();
			if (tab2MenuItemActivity.category == null
					|| tab2MenuItemActivity.category.trim().equals("")) {
				apiUrl = ApiUrls.getGoodsUrl(lastId + "", "0",
						tab2MenuItemActivity.tagId);
			} else {
				apiUrl = ApiUrls.getGoodsUrl(lastId + "", tab2MenuItemActivity.category,
						tab2MenuItemActivity.tagId);
			}
			HttpRequest request = new HttpRequest();
			request.setUrl(apiUrl);
			new AsyncHttpRequest(request,tab2MenuItemActivity.nextPageCallback).startThread();
		}
	}

	/**
	 * Requests the first page with cursor "0" and sets the title from category and categoryName;
	 * firstPageCallback receives the result.
	 */
	public final void loadData(){
		HttpRequest request = new HttpRequest();
		String apiUrl;
		if (TextUtils.isEmpty(category)) {
			titleText.setText(getText(R.string.today)); 
			apiUrl = ApiUrls.getGoodsUrl("0", "0", tagId);
		} else {
			apiUrl = ApiUrls.getGoodsUrl("0", category, tagId);
			if (TextUtils.isEmpty(categoryName))
				titleText.setText("");
			else
				titleText.setText(categoryName);
		}
		request.setUrl(apiUrl);
		new AsyncHttpRequest(request,firstPageCallback).startThread();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab2_item);
		Intent intent = getIntent();
		// A missing extra gives "0", the same value the empty-category case sends. Because
		// category always holds digits, loadData never takes its today branch in this activity.
		category = intent.getLongExtra("result_catagory", 0) + "";
		categoryName = intent.getStringExtra("result_catagory_name");
		tagId = intent.getLongExtra("result_tag", 0);
		Log.e("aa", "Catorgory=" + category + ",Catorgory_name=" + categoryName
				+ ",tagId=" + tagId);

		titleBar = (RelativeLayout) findViewById(R.id.item_titlebar);
		backButton = (ImageButton) findViewById(R.id.btn_title_back);
		titleText = (TextView) findViewById(R.id.text_title);

		waterfall = (Waterfall) findViewById(R.id.waterfall);
		waterfall.setRefreshEnabled(true);

		pullScrollView = waterfall.getScrollView();
		backButton.setOnClickListener(onClickListener);
		titleBar.setOnClickListener(onClickListener);
		pullScrollView.setScrollListener(new Tab2MenuItemScrollListener(this));
		pullScrollView.setRefreshListener(new Tab2MenuItemPullListener(this));
		this.loadData();
	}
	


	@Override
	public void onDestroy() {
		waterfall.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// overridePendingTransition is called right after finish, so the top-in and top-out
			// pair applies to this exit.
			finish();
			overridePendingTransition(R.anim.main_top_in, R.anim.main_top_out);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		DebugLog.dump();
		super.onPause();
		waterfall.pause();

	}
	
	@Override
	public void onResume() {
		waterfall.resume();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}


}
