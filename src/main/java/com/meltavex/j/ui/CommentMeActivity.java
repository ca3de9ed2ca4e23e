/*
 * Lists comments in pages of 20, with a footer that holds a reply box, a send button and a
 * load-more link. onCreate builds the footer, attaches its listeners and loads the first page.
 * loadMore asks for the page after the last comment held, and CommentMeLoadCallback receives the
 * load type so it can append or replace. updateOnUi moves the completion work onto the UI thread.
 * showPopup opens a bottom sheet whose reply, view goods and profile entries each receive the
 * chosen item. Static setters and getters expose the comment list, more flag, selected item, send
 * callback and progress dialog to code holding the activity.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.j.R;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.CommentMeViewGoodsClickListener;
import unnamed.CommentMeCancelClickListener;
import unnamed.CommentMeCloseClickListener;
import unnamed.CommentMeDismissHandler;
import unnamed.CommentMeItemClickListener;
import unnamed.CommentMeLengthWatcher;
import unnamed.CommentMeLoadCallback;
import unnamed.CommentMeLoadDoneRunnable;
import unnamed.CommentMeProfileClickListener;
import unnamed.CommentMeLoadMoreClickListener;
import unnamed.CommentMeReplyClickListener;
import unnamed.CommentMeSendCallback;
import unnamed.CommentMeSubmitClickListener;
import unnamed.CommentMeTouchListener;
import unnamed.FeedAdapter;
import unnamed.GoodsItem;
import unnamed.HttpRequest;

/*UI configuration for my comment activity*/
public class CommentMeActivity extends Activity {
	public ListView listView;
	public FeedAdapter adapter;
	View footerView;
	Button backButton;
	TextView titleView;
	public EditText inputEdit;
	Button sendButton;
	public RelativeLayout footerLayout;
	public TextView moreView;
	
	private ProgressDialog progressDialog;

	//constant index
	private final int emptyIndex = -1;

	/**
	 * Set through setComments. loadComments with type 1 reads its last element.
	 */
	private List comments;
	
	private GoodsItem selected;
	
	//pop up on middle edit
  public PopupWindow popupWindow;
  RelativeLayout replyItem;
  RelativeLayout viewGoodsItem;
  RelativeLayout viewProfileItem;
  RelativeLayout closeItem;
	
	int[] selectedFlags = { 1, 0, 1, 0, 1 };

	/**
	 * Whether the server has more pages; set through setHasMore by the load callback.
	 */
	private boolean hasMore = false;

	private Handler handler = new CommentMeDismissHandler( this );

	private View.OnClickListener sendListener = new CommentMeSubmitClickListener( this );
	
	private ApiCallback sendCallback = new CommentMeSendCallback( this, this );
	
	//------------------------------------------STATIC SETTERS---------------------------------------------------
	
	public static void setComments( CommentMeActivity activity, List comments ) {
	  activity.comments = comments;
	}
	
	public static void setHasMore( CommentMeActivity activity, boolean hasMore ) {
	  activity.hasMore = hasMore;
	}
	
	public static void setSelected( CommentMeActivity activity, GoodsItem item ) {
	  activity.selected = item;
	}
	//-----------------------------------------------------------------------------------------------------------

	//------------------------------------------STATIC GETTERS---------------------------------------------------
	
	public static List getComments( CommentMeActivity activity ) {
	  return activity.comments;
	}
	
	public static boolean hasMore( CommentMeActivity activity ) {
	  return activity.hasMore;
	}
	
	public static GoodsItem getSelected( CommentMeActivity activity ) {
	  return activity.selected;
	}
	
	public static ApiCallback getSendCallback( CommentMeActivity activity ) {
	  return activity.sendCallback;
	}
	
	public static ProgressDialog getProgressDialog( CommentMeActivity activity ) {
	  return activity.progressDialog;
	}
	//-----------------------------------------------------------------------------------------------------------

	/*Append the next page of comments*/
	public static void loadMore( CommentMeActivity activity ) {
	  activity.loadComments(1);
	}
	
	/*Load comment with more, 1=append, 0=create new timeline*/
	private void loadComments(int type) {
		// The dialog is shown with the loading-more text for both first and later loads.
		progressDialog.setMessage(getString( R.string.loading_more ) );
    progressDialog.show();
		HttpRequest request = new HttpRequest();
		// send get request to fetch timeline, page count = 20
		if (type == 0) {
			request.setUrl(ApiUrls.getCommentedUrl("0", "20"));
		} else {
			// Pages are fetched by cursor: if the last comment's id is 517, the URL is built from
			// ("517", "20"). Type 1 needs comments to be non-null and non-empty, or get(size-1)
			// throws, so loadMore should only follow a loaded first page.
			request.setUrl(ApiUrls
					.getCommentedUrl(
							((GoodsItem) comments.get(comments.size() - 1)).comment.id
									+ "", "20"));
		}
		ApiCallback listener = new CommentMeLoadCallback(this, this, type);
		new AsyncHttpRequest(request, listener).startThread();
	}
	
	/*callback for fetch done*/
	public static void updateOnUi(CommentMeActivity activity, int loadType) {
	  // runOnUiThread runs the runnable at once when already on the UI thread and posts it
	  // otherwise, so this can be called from the request thread.
	  activity.runOnUiThread(new CommentMeLoadDoneRunnable( activity, loadType ) );
	}

	/*create popup window for user to choose------------------*/
	public final void showPopup( GoodsItem item ) {
		// Each call inflates a new view and a new PopupWindow that replaces popupWindow. The four
		// item fields point at the latest popup's rows.
		View popupView = LayoutInflater.from( this ).inflate( R.layout.comment_middle_dialog, null );
		replyItem = (RelativeLayout)popupView.findViewById(R.id.dialog_layout1);
		viewGoodsItem = (RelativeLayout)popupView.findViewById(R.id.dialog_layout2);
		viewProfileItem = (RelativeLayout)popupView.findViewById(R.id.dialog_layout3);
		closeItem = (RelativeLayout)popupView.findViewById(R.id.dialog_layout4);
		
		//create popup window---------------------------------
		popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		//----------------------------------------------------
		
		//create background
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to the main_activity view, which must exist in the mycomment layout.
		popupWindow.showAtLocation((View) this.findViewById(R.id.main_activity), Gravity.BOTTOM, 0, 0);
		// Each listener carries the item, so its action applies to the entry the popup was opened
		// for.
		replyItem.setOnClickListener( new CommentMeReplyClickListener( this, item ) );
		viewGoodsItem.setOnClickListener( new CommentMeViewGoodsClickListener( this, item ) );
		viewProfileItem.setOnClickListener( new CommentMeProfileClickListener( this, item ) );
		closeItem.setOnClickListener( new CommentMeCloseClickListener( this ) );
	}
	//--------------------------------------------------------------------------------------//
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.mycomment );
		progressDialog = new ProgressDialog( this );
		footerView = (LayoutInflater.from(this)).inflate(R.layout.comment_foot_me, null);
    footerLayout = (RelativeLayout)footerView.findViewById(R.id.comment_me_foot_layout);
		moreView = (TextView) footerView.findViewById(R.id.item_load_more);
		titleView = (TextView) findViewById(R.id.me_title);
		listView = (ListView) findViewById(R.id.comments_me_list);
		//添加foot
		sendButton = (Button) footerView.findViewById(R.id.comment_send);
		sendButton.setOnClickListener(sendListener);
		inputEdit = (EditText) footerView.findViewById(R.id.comment_edit);
		// No adapter is set on the list in this class before this point. Older platform versions
		// require addFooterView to be called before setAdapter.
		listView.addFooterView(footerView);
		backButton = (Button) findViewById(R.id.me_title_back);
		backButton.setOnClickListener( new CommentMeCancelClickListener( this ) );
		listView.setOnItemClickListener( new CommentMeItemClickListener( this ) );
		listView.setOnTouchListener( new CommentMeTouchListener( this ) );
		inputEdit.addTextChangedListener( new CommentMeLengthWatcher( this ) );
		moreView.setOnClickListener( new CommentMeLoadMoreClickListener( this ) );
		// Type 0 requests the first page from offset "0".
		loadComments(0);
	}
	
	@Override
	public void onDestroy() {
		// Dismissing keeps the dialog's window from outliving the activity. The dialog is created
		// in onCreate, so it is non-null here.
		progressDialog.dismiss();
    if (adapter != null) {
      adapter.release();
    }
		super.onDestroy();
	}
}
