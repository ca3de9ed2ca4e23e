/*
 * Shows a goods page in a WebView with back, previous and next controls along the bottom. onCreate
 * either requests a click URL for a nonzero goods id in the background, with the response going to
 * BuyGoodsUrlCallback, or loads a given link straight away. The urls list and index hold the pages
 * and the current position, which updateButtons turns into button states. On exit the activity
 * deletes the web cache files and the WebView databases and destroys the view.
 */
package com.meltavex.j.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CacheManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.meltavex.j.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.BuyGoodsLoadHandler;
import unnamed.BuyGoodsNavClickListener;
import unnamed.BuyGoodsUrlCallback;
import unnamed.BuyGoodsWebViewClient;
import unnamed.DebugLog;
import unnamed.HttpRequest;

/*Used to buy goods activity, buttons on the bottom*/
@SuppressLint("SetJavaScriptEnabled")
public class BuyGoodsActivity extends Activity {
	private WebView webView;
	private List<String> urls;
	
	//used to display WebView navigation according to WebView events
	private Button prevButton;
	private ImageButton prevImageButton;
	private Button nextButton;
	private ImageButton nextImageButton;

	private int index;

	private Handler handler = new BuyGoodsLoadHandler( this );
	
	private View.OnClickListener clickListener = new BuyGoodsNavClickListener( this );
	
	public static List getUrls( BuyGoodsActivity activity ) {
	  return activity.urls;
  }
	
	//-------------------------------STATIC SETTERS------------------------------//
	public static void setIndex( BuyGoodsActivity activity, int index ) {
	  activity.index = index;
  }
	//-----------------------------------------------------------------------------//
	
	//-------------------------------STATIC GETTERS------------------------------//
	public static WebView getWebView( BuyGoodsActivity activity ) {
	  return activity.webView;
  }
	
	public static int getIndex( BuyGoodsActivity activity ) {
	  return activity.index;
  }
	//-----------------------------------------------------------------------------//
	
	public static Handler getHandler( BuyGoodsActivity activity ) {
		return activity.handler;
	}
	
	
	/*Update the navigation buttons for the current page*/
	public final void updateButtons() {
		// Logs the first two entries only when both exist, so get(1) is never called on a shorter
		// list.
		if ( urls.size() > 1 ) {
			DebugLog.log( urls.get(0) + "\n" + urls.get(1) );
		}
		// Each side shows one of its two buttons: the text button where moving is possible, the
		// image button at the end. With three URLs, index 0 shows the prev image and the next
		// text, and index 2 reverses this. With one URL both sides show images. With an empty
		// list, index 0 never equals -1, so next stays as text.
		if ( index == 0 ) {
		  //if already at the 0 index, disable the prev button
			prevButton.setVisibility(View.INVISIBLE);
			prevImageButton.setVisibility(View.VISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
			prevImageButton.setVisibility(View.INVISIBLE);
		}
		if ( index == urls.size() - 1 ) {
		  //disable the next button if already on the urls[size-1]
			nextButton.setVisibility(View.INVISIBLE);
			nextImageButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
			nextImageButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/*Create web page using url*/
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.webview );
		Button backButton = (Button)findViewById(R.id.buy_back);
		backButton.setOnClickListener( clickListener );
		prevButton = (Button)findViewById(R.id.buy_left);
		prevImageButton = (ImageButton)findViewById(R.id.buy_left_image);
		prevButton.setOnClickListener(clickListener);
		nextButton = (Button) findViewById(R.id.buy_right);
		nextImageButton = (ImageButton) findViewById(R.id.buy_right_image);
		nextButton.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.buy_mywebview);
		urls = new ArrayList<String>();
		// WebView 加载web资源
		webView.setWebViewClient(new BuyGoodsWebViewClient( this ) );
		webView.getSettings().setJavaScriptEnabled(true);
		
		//load the goods page, either through its click url or the given link
		String goodsUrl = this.getIntent().getStringExtra("goods_link");
		// The default of 0 means no id, so a nonzero id takes precedence over goods_link. With
		// neither value, nothing loads and urls stays empty.
		long id = this.getIntent().getLongExtra("goods_id", 0);
		if (id != 0) {
			HttpRequest request = new HttpRequest();
			request.setUrl(ApiUrls.getClickUrl(id));
			BuyGoodsUrlCallback urlListener = new BuyGoodsUrlCallback(
					this, this );
			new AsyncHttpRequest(request, urlListener).startThread();
			
		} else if ( goodsUrl != null ) {
		  // Set before updateButtons, which reads both index and urls.
		  index = 0;   
			urls.add(goodsUrl);
			webView.loadUrl(goodsUrl);
			updateButtons();
		}
	}
	
	@Override
  protected void onDestroy() {
	  //delete cache when buy goods ends
	  File webCacheBaseDir = CacheManager.getCacheFileBaseDir();
	  if( webCacheBaseDir != null && webCacheBaseDir.exists() && webCacheBaseDir.isDirectory() ) {
	    File[] webCacheFiles = webCacheBaseDir.listFiles();
	    for( File cacheFile : webCacheFiles ) {
	      cacheFile.delete();
	    }
	    webCacheBaseDir.delete();
	  }
	  //clear is not enough, should de-allocate memory too
	  this.webView.stopLoading();
	  this.webView.clearCache( true );
	  this.webView.clearHistory();
	  this.webView.clearFormData();
	  this.webView.destroy();
	  this.deleteDatabase("webview.db");
    this.deleteDatabase("webviewCache.db");
	  super.onDestroy();
  }

  @Override
	public boolean onKeyUp( int keyCode, KeyEvent event ) {
	  boolean result = false;
		// Back finishes with RESULT_OK and an empty Intent and returns true to consume the event.
		// Other keys go to super, but this method reports false whatever super returns.
		if(keyCode == KeyEvent.KEYCODE_BACK ) {
		  Intent intent = new Intent();
		  this.setResult(RESULT_OK, intent);
		  this.finish();
		  result = true;
		} else {
  		super.onKeyUp(keyCode, event);
  		result = false;
		}
		return result;
	}
}
