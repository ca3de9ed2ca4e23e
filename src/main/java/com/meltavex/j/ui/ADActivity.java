/*
 * Base activity for screens with a top banner carousel. initViews must run after a layout
 * containing the viewPager, bannerLayout and indicator ids is set, because it looks them up with
 * findViewById; it then sizes the banner and indicator and starts a background request for the
 * banner pictures. The result of that request goes to an AdResponseListener built with this
 * activity. getItem and getItemCount read the list held statically by ImagePagerAdapter, not the
 * items field, so every instance sees one shared list.
 */
package com.meltavex.j.ui;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.j.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

import unnamed.AdLoadHandler;
import unnamed.AdResponseListener;
import unnamed.AdRotateHandler;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.FocusPicItem;
import unnamed.HttpRequest;
import unnamed.ImagePagerAdapter;

public abstract class ADActivity extends FragmentActivity {
	public PageIndicator pageIndicator;
  public ViewPager viewPager;
  
  public List items;
  
  private LinearLayout bannerLayout;
  
  public ImagePagerAdapter bannerAdapter;
  
  public Handler uiHandler = new AdRotateHandler( this );
  
  private Handler refreshHandler = new AdLoadHandler( this );
	
  @Override
  protected void onDestroy() {
    // bannerAdapter may still be null if onDestroy runs before it is assigned, so guard before
    // releasing.
    if (bannerAdapter != null) {
      bannerAdapter.release();
    }
    super.onDestroy();
  }
  
  public final void initViews() {
  	//find the viewpager by id
    viewPager = ((ViewPager) findViewById(R.id.viewPager));
    bannerLayout = (LinearLayout) findViewById(R.id.bannerLayout);
    
    //set height of the banner: 1/3 of the screen height
    Display currentDisplay = getWindowManager().getDefaultDisplay();
    int height = currentDisplay.getHeight();
    // The cast requires bannerLayout's parent to be a RelativeLayout, or a ClassCastException is
    // thrown. Integer division drops the remainder: a display height of 1920 gives 640, and 1000
    // gives 333.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
    layoutParams.height = height / 3;
    bannerLayout.setLayoutParams(layoutParams);
    
    pageIndicator = ((CirclePageIndicator) findViewById(R.id.indicator));
    final float density = getResources().getDisplayMetrics().density;
    CirclePageIndicator indicator = (CirclePageIndicator) pageIndicator;
    indicator.setBackgroundColor(Color.TRANSPARENT);
    // Both sizes are scaled by screen density. At density 2.0 the dot diameter is 20 px and the
    // gap is 4 px.
    indicator.setDiameter( 10.0F * density );
    indicator.setGap( 2.0F * density );
    
    //load ad banner from server
  	HttpRequest urlRequest = new HttpRequest();
    urlRequest.setUrl(ApiUrls.getFocusPicUrl());
    AdResponseListener adListener = new AdResponseListener(this, this);
    // The request runs on its own thread; AdResponseListener receives the result, not this method.
    new AsyncHttpRequest(urlRequest, adListener).startThread();
  }

  public static FocusPicItem getItem(int index) {
	  return findItem( index );
  }
  
  private static FocusPicItem findItem( int idx ) {
	  FocusPicItem result;
	  try{
		  // Any failure is logged and yields null, whether the static list is still null or idx
		  // lies outside 0..size-1, so callers must handle a null item.
		  result = (FocusPicItem)ImagePagerAdapter.items.get( idx );
	  } catch( Exception e ) {
		  e.printStackTrace();
		  result = null;
	  }
	  return result;
  }

  public static int getItemCount() {
	  return countItems();
  }
  
  //static method to calculate total number of items
  private static int countItems() {
	  int result;
	  try{
		  // A null static list gives 0 instead of an exception, so a list that has not loaded yet
		  // reads as empty.
		  result = ImagePagerAdapter.items.size();
	  } catch( Exception exception ) {
		  exception.printStackTrace();
		  result = 0;
	  }
	  return result;
  }

  /**
   * Exposes the private refresh handler, which is built at construction from this activity, to
   * code that holds an instance.
   */
  public static Handler getRefreshHandler(ADActivity activity) {
    return activity.refreshHandler;
  }

  public static LinearLayout getBannerLayout(ADActivity activity) {
    return activity.bannerLayout;
  }
	
}
