/*
 * Shows a grid of albums for the user whose uid arrives in the launching intent. onCreate stores
 * that id and two counts, binds the grid and adds a loading overlay. onResume starts a background
 * request for the first page only while there is no adapter or the adapter is empty, so returning
 * to a filled screen does not fetch again. The result goes to an AlbumResponseListener, and the
 * static accessors let code holding the activity read or replace the adapter, grid, overlay and
 * handler.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.meltavex.j.R;

import unnamed.ApiUrls;
import unnamed.AlbumHandler;
import unnamed.AlbumResponseListener;
import unnamed.AsyncHttpRequest;
import unnamed.GoodsAdapter;
import unnamed.HttpRequest;
import unnamed.ViewUtils;

/*Shows the albums of a user*/
public class AlbumActivity extends Activity {
	private String uid = "";

	private GridView gridView;

	private GoodsAdapter adapter;

	private AsyncHttpRequest loader;
	
	private View emptyView;
	
	private int fansNo;
	private int likeNo;

	private Handler handler = new AlbumHandler( this );
	
	public static GoodsAdapter getAdapter( AlbumActivity activity ) {
		return activity.adapter;
	}
	
	//static method setters-----------------------------------
	public static void setAdapter( AlbumActivity activity, GoodsAdapter adapter ) {
		activity.adapter = adapter;
	}
	//--------------------------------------------------------
	
	//static method getters------------------------------------
	public static GridView getGridView( AlbumActivity activity ) {
		return activity.gridView;
	}
	
	public static View getEmptyView( AlbumActivity activity ) {
		return activity.emptyView;
	}
	
	public static Handler getHandler( AlbumActivity activity ) {
		return activity.handler;
	}
	//--------------------------------------------------------
	
	/*Initiate view*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		// getExtras() must be non-null, so the launching intent has to carry extras. A missing key
		// gives null for uid and 0 for the counts.
		uid = getIntent().getExtras().getString("uid");
		fansNo = getIntent().getExtras().getInt("fansNo");
		likeNo = getIntent().getExtras().getInt("likeNo");
		gridView = (GridView) findViewById(R.id.album);
		//add overlay view to display loading information
		emptyView = ViewUtils.addOverlayView(this, getText(R.string.loading));
	}
	
	
	/*Clear adapter information*/
	@Override
	public void onDestroy() {
    // adapter is assigned only through setAdapter, so it may still be null here.
    if (adapter != null) {
      adapter.release();
    }
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/*Load the albums if nothing is shown yet*/
	@Override
	protected void onResume() {
		super.onResume();
		//if adapter does not exist or empty, load all pictures
		if (adapter == null||adapter.getCount()<=0) {
			HttpRequest listRequest = new HttpRequest();
			// Offset "0" always requests from the start. The loader field keeps only the most
			// recent request.
			listRequest.setUrl(ApiUrls.getAlbumUrl(uid, "0"));
			AlbumResponseListener listener = new AlbumResponseListener(
					this, this );
			loader = new AsyncHttpRequest(
					listRequest, listener );
			loader.startThread();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
