/*
 * Goods list screen shown as a pull-to-refresh waterfall. onCreate wires the title bar and the
 * scroll and refresh listeners, then calls loadData for the first page. loadMore asks for the next
 * page, using the id of the last goods shown as the cursor. Both requests run on background
 * threads and report to separate callbacks, and outside helpers reach the waterfall, handler and
 * scrollDistance through the static accessors.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import unnamed.HttpRequest;
import unnamed.Tab2HttpCallback;
import unnamed.Tab2PullListener;
import unnamed.Tab2MoreListener;
import unnamed.Tab2ClickListener;
import unnamed.Tab2ScrollListener;
import unnamed.Tab2ResultHandler;

public class Tab2Activity extends Activity{
	private PullToRefreshScrollView pullScrollView;
	/**
	 * The distance scrolled one way since the bar last showed or hid; only changed through setScrollDistance.
	 */
	private int scrollDistance = 0;
	/**
	 * Null or blank makes both requests send "0" as the category.
	 */
	private String category;
	private String categoryName;
	private long tagId;
	private TextView titleText;
	private Waterfall waterfall;
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private ApiCallback firstPageCallback = new Tab2HttpCallback(this,this);
	private Handler handler = new Tab2ResultHandler(this);
	private ApiCallback nextPageCallback = new Tab2MoreListener(this,this);


	private View.OnClickListener onClickListener = new Tab2ClickListener(this);

	public static Handler getHandler(Tab2Activity tab2Activity) {
		return tab2Activity.handler;
	}

	public static void setScrollDistance(Tab2Activity tab2Activity, int distance) {
		tab2Activity.scrollDistance = distance;
	}



	/**
	 * Shows or hides the bottom bar of the parent activity, which must be a MainActivity or the
	 * cast fails.
	 */
	public static void setMenuShown(Tab2Activity tab2Activity, boolean shown) {
		tab2Activity.showMenu(shown);
	}
	
	private void showMenu(boolean show){
		((MainActivity) getParent()).setBottomBarVisible(show);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab2);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
 		backButton = (ImageButton) findViewById(R.id.btn_title_back);
		titleText = (TextView) findViewById(R.id.text_title);
		waterfall = (Waterfall) findViewById(R.id.waterfall);
		waterfall.setRefreshEnabled(true);
		pullScrollView = waterfall.getScrollView();
		backButton.setOnClickListener(onClickListener);
		titleBar.setOnClickListener(onClickListener);
		pullScrollView
				.setScrollListener(new Tab2ScrollListener(this));
		pullScrollView.setRefreshListener(new Tab2PullListener(this));
		this.loadData();
	}

	@Override
	public void onDestroy() {
		waterfall.release();

		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		waterfall.resume();
		// Each resume shows the bottom bar again, even if scrolling had hidden it.
		showMenu(true);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		waterfall.pause();
	}
	

	public static Waterfall getWaterfall(Tab2Activity tab2Activity) {
		return tab2Activity.waterfall;
	}

	/**
	 * Requests the page after the last goods in the waterfall. If the list ends with an item whose
	 * id is 1234, the URL is built with cursor "1234" and the same category and tagId that
	 * loadData uses. Nothing happens while the goods list is null; a non-null list is expected to
	 * hold at least one item.
	 */
	public static void loadMore(Tab2Activity tab2Activity) {

		List goodsList = tab2Activity.waterfall.getGoodsList();
		if (goodsList != null) {
			XoaGoods lastGoods = (XoaGoods) goodsList.get(tab2Activity.waterfall.getGoodsList().size() - 1);
			String apiUrl;
			long lastId = lastGoods.getId();
				// This check trims, but loadData's isEmpty does not. A category made only of
				// spaces is therefore sent as "0" here, while loadData sends it as it stands.
				if (tab2Activity.category == null
						|| tab2Activity.category.trim().equals("")) {
					apiUrl = ApiUrls.getGoodsUrl(lastId + "", "0",
							tab2Activity.tagId);
				} else {
					apiUrl = ApiUrls.getGoodsUrl(lastId + "", tab2Activity.category,
							tab2Activity.tagId);
				}
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.setUrl(apiUrl);
				new AsyncHttpRequest(httpRequest,tab2Activity.nextPageCallback).startThread();
		}
	}

	public static int getScrollDistance(Tab2Activity tab2Activity) {
		return tab2Activity.scrollDistance;
	}
	/**
	 * Requests the first page with cursor "0" and sets the title: the today string when category
	 * is empty, otherwise categoryName, or blank text when that name is empty. firstPageCallback
	 * receives the result.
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
}
