/*
 * Shows one album as a waterfall of goods below a header with the album description, the owner's
 * avatar and name, a follow button and fan and like counts. onCreate reads the album and owner
 * details from the intent, fills the header, hooks scroll and pull-to-refresh listeners onto the
 * waterfall's scroll view and calls loadAlbum for the first page. loadMore fetches the next page
 * from an offset equal to the number of items already shown, and reloadAlbum starts over from the
 * beginning. Responses go to ApiCallback objects built at construction with this activity. The
 * static getters and setters let code holding an instance read or change its private views and
 * owner state.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.AlbumDetailCloseClickListener;
import unnamed.AlbumDetailFollowCallback;
import unnamed.AlbumDetailCallback;
import unnamed.AlbumDetailHandler;
import unnamed.AlbumDetailResponseListener;
import unnamed.AlbumDetailRefreshListener;
import unnamed.AlbumDetailScrollListener;
import unnamed.AlbumFollowClickListener;
import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.DebugLog;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.AppGlobals;
import unnamed.ViewUtils;

public class AlbumDetailActivity extends Activity {
  private static String TAG = "WaterfallActivity";

  private String albumId = "";
  private String description;
  private boolean followed = false;
  private String ownerId;
  private String ownerName;
  private String ownerPic;

  //View-----------------------------------------------------------
  private View loadingView;
  private TextView descriptionView;
  private TextView fansCountView;
  private TextView likeCountView;
  private ImageView ownerAvatar;
  private TextView ownerNameView;
  private Button actionButton;
  private Button followButton;
  //---------------------------------------------------------------
  
  //Image loader---------------------------------------------------
  private ImageLoader picLoader;
  //--------------------------------------------------------------
  
  //Request--------------------------------------------------------
  private HttpRequest request;
  private HttpRequest nextRequest;
  //---------------------------------------------------------------
  
  //pull to refresh layout
  private PullToRefreshScrollView scrollView;
  private Waterfall waterfall;
  
  //progress dialog
  private ProgressDialog progressDialog;

  //timeline
  private int page = 0;//current page loaded
  
  /*Loading detail of a certain album*/
  private void loadAlbum(){
    // Each load creates a new dialog, so getProgressDialog returns the one from the most recent
    // loadAlbum call.
    progressDialog = new ProgressDialog(this);
    request = new HttpRequest();
    page = 0;
    // ownerId is null when the intent had no extras or no "uid". "0" is stored in its place and
    // kept, so later loadMore calls reuse it. For example, albumId "12" with no owner requests
    // getAlbumWallUrl("12", "0", "0").
    if( ownerId == null ) ownerId = "0";
    String albumRequestUrl = ApiUrls.getAlbumWallUrl( albumId, ownerId, "0" );
    request.setUrl(albumRequestUrl);
    // First-page results go to loadListener, while appended pages go to moreListener.
    new AsyncHttpRequest( request, loadListener ).startThread();
  }

	/*Send request to fetch the next page of the album*/
	public static void loadMore(AlbumDetailActivity activity) {
  	//nothing to continue from until the waterfall has items
		if( activity.waterfall.getGoodsList() != null ) {
			activity.nextRequest = new HttpRequest();
			// The offset is the waterfall's current item count: with 40 items shown the third
			// argument is "40". It also reuses the ownerId that loadAlbum defaulted.
			String nextRequestUrl = ApiUrls.getAlbumWallUrl( activity.albumId, activity.ownerId, String.valueOf(activity.waterfall.getItemCount()));
			activity.nextRequest.setUrl( nextRequestUrl );
			new AsyncHttpRequest( activity.nextRequest, activity.moreListener ).startThread();
		  }
		}
	
	/*reload data from server-------------------------------*/
	public static void reloadAlbum(AlbumDetailActivity activity){
		// Goes through loadAlbum, so a reload gets a new progress dialog and refetches from offset
		// "0" with loadListener.
		activity.loadAlbum();
	}
		
	/*Network callback object------------------------------*/
  private ApiCallback loadListener = new AlbumDetailResponseListener(this, this);
  
  private ApiCallback moreListener = new AlbumDetailCallback( this, this );
  
  /**
   * This callback is not passed to a request here; it is handed out through getRefreshListener.
   */
  private ApiCallback refreshListener = new AlbumDetailFollowCallback(this, this);
  //-----------------------------------------------------
  
  //static getter---------------------------------------
  public static Waterfall getWaterfall(AlbumDetailActivity activity){
	  return activity.waterfall;
  }
  
  public static View getLoadingView(AlbumDetailActivity activity){
	  return activity.loadingView;
  }
  
  public static String getAlbumId(AlbumDetailActivity activity){
	  return activity.albumId;
  }
  
  public static ProgressDialog getProgressDialog(AlbumDetailActivity activity){
	  return activity.progressDialog;
  }
  
  private Handler handler = new AlbumDetailHandler( this );
  
  public static Handler getHandler( AlbumDetailActivity activity ) {
	  return activity.handler;
  }
  
  private View.OnClickListener clickListener = new AlbumFollowClickListener( this );
  
  public static ImageView getOwnerAvatar( AlbumDetailActivity activity ) {
	  return activity.ownerAvatar;
  }
  
  public static Button getFollowButton( AlbumDetailActivity activity ) {
	  return activity.followButton;
  }
  
  public static TextView getOwnerNameView( AlbumDetailActivity activity ) {
	  return activity.ownerNameView;
  }
  
  public static TextView getFansCountView( AlbumDetailActivity activity ) {
	  return activity.fansCountView;
  }
  
  public static TextView getLikeCountView( AlbumDetailActivity activity ) {
	  return activity.likeCountView;
  }
  
  public static TextView getDescriptionView( AlbumDetailActivity activity ) {
	  return activity.descriptionView;
  }
  
  public static ApiCallback getRefreshListener( AlbumDetailActivity activity ) {
	  return activity.refreshListener;
  }
  //---------------------------------------------
  
  public static String getTag(){
	  return TAG;
  }
  
  //static setters-----------------------------------------
  public static void setDescription( AlbumDetailActivity activity, String content ) {
	  activity.description = content;
  }
  
  /**
   * Only the flag changes. The follow button's look is set from it in onCreate, so calling this
   * setter does not restyle the button.
   */
  public static void setFollowed( AlbumDetailActivity activity, boolean followed ) {
	  activity.followed = followed;
  }

  public static void setOwnerName( AlbumDetailActivity activity, String ownerName ) {
	  activity.ownerName = ownerName;
  }
  
  public static void setOwnerPic( AlbumDetailActivity activity, String ownerPic ) {
	  activity.ownerPic = ownerPic;
  }
  
  public static void setOwnerId( AlbumDetailActivity activity, String ownerId ) {
	  activity.ownerId = ownerId;
  }
  //-------------------------------------------------------
  
  //static getters-------------------------------------------
  public static ImageLoader getPicLoader( AlbumDetailActivity activity ) {
	  return activity.picLoader;
  }
  
  public static String getDescription(AlbumDetailActivity activity){
	  return activity.description;
  }
  
  public static boolean isFollowed( AlbumDetailActivity activity ) {
	  return activity.followed;
  }
  
  public static String getOwnerPic( AlbumDetailActivity activity ) {
	  return activity.ownerPic;
  }
  
  public static String getOwnerName( AlbumDetailActivity activity ) {
	  return activity.ownerName;
  }
  
  public static String getOwnerId( AlbumDetailActivity activity ) {
	  return activity.ownerId;
  }
  //-------------------------------------------------------------
  
  /*Create the view--------------------*/
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView( R.layout.wall );

    // If there are no extras, albumId stays "" and is not changed to "0". If the extras lack the
    // album id key, albumId becomes null, and the check further down turns it into "0".
    Bundle extras = getIntent().getExtras();
    picLoader = new ImageLoader( this );
    if (extras != null) {
      this.albumId = extras.getString(AppGlobals.EXTRA_ALBUM_ID);
      this.description = extras.getString(AppGlobals.EXTRA_ALBUM_NAME);
      this.ownerId = extras.getString("uid");
      this.ownerName = extras.getString("uname");
      this.ownerPic = extras.getString("pics");
      this.followed = extras.getBoolean(AppGlobals.EXTRA_IS_FOLLOW);
    }
    if (description == null) {
      // Guarantees that Html.fromHtml below receives a string. Because the name is rendered as
      // HTML, any markup in it is interpreted.
      description = "";
    }
    
    loadingView = ViewUtils.addOverlayView(this, getText(R.string.album_detail_loading));
    loadingView.setVisibility(View.GONE);

    //set description
    descriptionView = (TextView) findViewById(R.id.album_description);
    descriptionView.setText( Html.fromHtml( this.description ) );
    
    followButton = (Button) findViewById( R.id.album_like );
    // The button's look follows the followed flag passed in by the caller.
    if( this.followed ) {
      followButton.setBackgroundResource( R.drawable.album_follow_button_on );
      followButton.setText( getString( R.string.album_following ) );
    } else {
    	followButton.setBackgroundResource( R.drawable.album_follow_button_off );
    	// The off state has no label and relies on the background drawable alone.
    	followButton.setText("");
    }
    followButton.setOnClickListener(clickListener );
    
    this.fansCountView = ((TextView)findViewById(R.id.fans_num));
    this.likeCountView = ((TextView)findViewById(R.id.liked_num));

    ownerAvatar = ((ImageView)findViewById(R.id.wall_comment_myicon));
    // picLoader was created before the extras were read. ownerPic may be null at this point.
    picLoader.loadImage(this.ownerPic, this.ownerAvatar);

    ownerNameView = ((TextView)findViewById(R.id.wall_comment_author_name));
    ownerNameView.setText( ownerName );

    //action button
    actionButton = (Button) findViewById( R.id.wall_comment_action );
    actionButton.setOnClickListener( new AlbumDetailCloseClickListener( this ) );

    //the pull to refresh layout comes from the waterfall
    waterfall = (Waterfall) findViewById(R.id.MyWaterfall);
    // The scroll view comes from the waterfall rather than the layout, so the listeners attach to
    // the view the waterfall itself scrolls.
    scrollView = waterfall.getScrollView();
    scrollView.setScrollListener( new AlbumDetailScrollListener( this ));
    scrollView.setRefreshListener( new AlbumDetailRefreshListener( this ) );
    if (this.albumId == null) {
      this.albumId = "0";
    }

    DebugLog.log( "albumID:" + this.albumId + " ;ownerId:" + this.ownerId + " ;ownerName:" + this.ownerName + " ;ownerPic:" + this.ownerPic );
   
    // Runs last so the albumId and ownerId values and the header views are all in place before the
    // first request.
    this.loadAlbum();
  }
  //------------------------------------
  
  @Override
  public void onDestroy()
  {	  
	  // The waterfall is released before super.onDestroy.
	  this.waterfall.release();
    super.onDestroy();
  }

  @Override
  public void onPause() {
	  super.onPause();
	  // The waterfall is told whenever the activity leaves or returns to the foreground.
	  this.waterfall.pause();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    this.waterfall.resume();
  }
}
