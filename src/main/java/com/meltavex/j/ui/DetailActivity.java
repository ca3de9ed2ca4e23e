/*
 * Shows one item of a shared goods list inside a three-container RollingCycle, with the
 * neighbouring items prepared in the other two containers, and handles that item's comments,
 * replies, likes, forwarding, image saving and purchase link. onCreate takes the static goodsList
 * set beforehand through setGoodsList and reads the start index from the "goods_count" extra. It
 * then calls refreshPage, which updates the bottom bar for currentIndex and calls populatePage
 * once per container. Network work runs through AsyncHttpRequest with callbacks built on this
 * activity, while the static accessor methods expose private fields such as the handlers, views
 * and goods list to code outside the class. onDestroy clears the image loader, recycles cached
 * bitmaps and detaches drawables from the tracked image views.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.api.XoaImage;
import com.meltavex.j.util.KeyboardLinearLayout;
import com.meltavex.j.widget.AlwaysMarqueeTextView;
import com.meltavex.j.widget.RollingCycle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.SaveImageAndDismissClickListener;
import unnamed.AlbumOpenClickListener;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.BitmapScaler;
import unnamed.DismissAndForwardClickListener;
import unnamed.CommentAdapter;
import unnamed.CommentLengthWatcher;
import unnamed.DateFormatter;
import unnamed.DebugLog;
import unnamed.DetailActivityHandler;
import unnamed.DetailReplyHandler;
import unnamed.ImageSaveResultHandler;
import unnamed.DismissClickListener;
import unnamed.GoodsRefreshCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoadHandler;
import unnamed.ImageLoader;
import unnamed.ImageSaveThread;
import unnamed.InputHideTouchListener;
import unnamed.KeyboardListener;
import unnamed.LikeRequestCallback;
import unnamed.LikeResultHandler;
import unnamed.LoginChecker;
import unnamed.KeyboardStateForwarder;
import unnamed.PrefStore;
import unnamed.ReplyRequestCallback;
import unnamed.CommentResultHandler;
import unnamed.LoadMoreCommentsClickListener;
import unnamed.ThumbnailHandler;
import unnamed.Toaster;
import unnamed.AlreadyLikedToastRunnable;

public class DetailActivity extends Activity implements View.OnClickListener{

	/**
	 * Static so the list can be handed over before the activity starts; onCreate uses this same
	 * list object as goods, not a copy, and renders nothing unless it is non-null and non-empty.
	 */
	public static List goodsList;
	private KeyboardLinearLayout keyboardLayout;
	
	public RollingCycle cycle;
	 /**
	  * Filled in initViews: tabLayouts[i] is the view with id tabIds[i], and each gets this
	  * activity as its click listener, so onClick dispatches on these ids.
	  */
	 LinearLayout[] tabLayouts=new LinearLayout[3];
	 int[] tabIds={R.id.comment_tab,R.id.bottom_send,R.id.like_layout};
	 LinearLayout bottomLayout;
	 Button closeButton;
	 ProgressBar loadingBar;
	 private TextView statusText;
	 public  LinearLayout pageContainer;
	 
	 boolean loading=false;
	 int pageIndex=0; // 当前第多少页
	 public PopupWindow menuWindow; 
	 
	 private List goods;
	 /**
	  * Index into goods of the item in the cycle's current container; set from the "goods_count"
	  * extra, from onActivityResult and through setCurrentIndex.
	  */
	 private int currentIndex; // 当前第多少个商品
	 
	 private TextView commentCountView;
	 private TextView likeCountView;
	 private ImageView likeIcon;
	 private RelativeLayout commentLayout;
	 
	 private boolean goodsFlag;
	 
	 /**
	  * Bitmaps held here are recycled in onDestroy, which then drops the map.
	  */
	 private Map bitmapCache=new HashMap();
	 /**
	  * Image views whose drawables get their callback cleared in onDestroy.
	  */
	 private List imageViews=new ArrayList();
	 
	 private ProgressDialog progressDialog;
     
	 /**
	  * Keyed by container position 0..2, not by item index; populatePage replaces the entry each
	  * time it rebuilds a container.
	  */
	 private Map pageAdapters; // commentListAdapters
	 /**
	  * Overwritten by every populatePage call, so after refreshPage these point at the list and
	  * footer of the last container built, which need not be the visible one.
	  */
	 private ListView listView;
	 private View footerView;
	 private ImageLoader imageLoader;
	 
	 /* ------- activity's handlers ----------*/
	 public Handler activityHandler=new DetailActivityHandler(this);
	 public KeyboardListener keyboardListener=new KeyboardStateForwarder(this);
	 
	 /*----------page's handlers ----------*/
	 private AsyncHttpRequest requestTask;
	 private Handler saveResultHandler=new ImageSaveResultHandler(this);
	 private Handler avatarHandler=new ThumbnailHandler(this);
	 private Handler imageHandler=new ImageLoadHandler(this);
	 
	 private Handler toastHandler=new Handler();
	 /**
	  * A Thread used only as a Runnable: toggleFavorite posts it to toastHandler, so its run
	  * method executes on the main looper, and no code here calls start on it.
	  */
	 private Thread alreadyLikedToast=new Thread(new AlreadyLikedToastRunnable(this));
	 private AsyncHttpRequest commentTask;
	 /**
	  * Id of the comment or user being replied to; stored by sendUserInfo and sent by sendComment
	  * when type is not 0.
	  */
	 private long commentId;
	 
	 private Handler commentHandler=new CommentResultHandler(this);
	 private Handler likeHandler=new LikeResultHandler(this);
	 
	 private Handler replyHandler=new DetailReplyHandler(this);
	 private TextWatcher commentWatcher=new CommentLengthWatcher(this);
	
	/**
	 * Static accessors like this take the activity as an argument and read or write its private
	 * fields directly.
	 */
	public static RelativeLayout getCommentLayout(DetailActivity detailActivity) {
	    return detailActivity.commentLayout;
    }
	public static void setCurrentIndex(DetailActivity detailActivity,int pos)
    {
        detailActivity.currentIndex=pos;
    }
	public static void setRequestTask(DetailActivity detailActivity,AsyncHttpRequest asyncRequest)
	{
	    detailActivity.requestTask=asyncRequest;
	}
	private void sendComment(String text,int type)
	{
	    DebugLog.d("comment: "+text);
		
		// Checks run in this order: null, empty or spaces-only text (tabs and newlines are not
		// stripped), more than 140 characters, login with request code 1102, then a comment task
		// still running, where the tap is dropped with no message.
		if(text==null||text.equals("")||text.replaceAll(" ", "").equals(""))
		{
			Toast.makeText(this, R.string.comment_input_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if(text.length()>140)
		{
			Toast.makeText(this, getString(R.string.comment_too_long), Toast.LENGTH_SHORT).show();
			return;
		}
		if(!LoginChecker.checkLogin(this, 1102))
		    return;
	    // One AsyncHttpRequest is reused for all comments; while it is running, a second send is
	    // ignored rather than queued.
	    if (commentTask!=null)
	    {
	        if(commentTask.isRunning())
	            return;
	    }
	    progressDialog.setMessage(getString(R.string.comment_sending));
	    progressDialog.show();
	    XoaGoods currentGoods=(XoaGoods) goods.get(currentIndex);
        // Example: after sendUserInfo stored 42, a send from the bottom reply box (type 1) uses
        // 42, while a send from the page footer (type 0) uses 0.
        long id=commentId;
	    if(type==0)
	    {
	        id=0;
	    }
	    int goodsType=currentGoods.getType();
	    // Ids and type are turned into strings here; the comment text goes to ApiUrls as typed.
	    String url=ApiUrls.getCommentUrl(PrefStore.getUid(), currentGoods.getOwnerId(), currentGoods.getId()+"", id, text,goodsType+"");
	    HttpRequest post=new HttpRequest();
	    post.setMethod("POST");
	    post.setUrl(url);
	    ReplyRequestCallback callback=new ReplyRequestCallback(this, this);
	    // The first send creates the task with its callback; later sends only swap in the new
	    // request and keep the first callback.
	    if(commentTask==null)
            commentTask=new AsyncHttpRequest(post,callback);
        else
            commentTask.setRequest(post);
        commentTask.startThread();
	}
	public static void setGoodsList(List list) {
	    DetailActivity.goodsList=list;
    }
	public static List getImageViews(DetailActivity detailActivity) {
	    return detailActivity.imageViews;
    }
    public static Map getBitmapCache(DetailActivity detailActivity) {
        return detailActivity.bitmapCache;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("DetailActivity","onCreate: "+hashCode());
		// The root is a KeyboardLinearLayout so keyboard show and hide events reach
		// keyboardListener, and close and back handling can ask isKeyboardShown.
		keyboardLayout=(KeyboardLinearLayout) LayoutInflater.from(this).inflate(R.layout.detail, null);
		keyboardLayout.setListener(keyboardListener);
		setContentView(keyboardLayout);
		
		// Must run after setContentView, since it looks up views in the inflated layout and
		// creates the progress dialog that every send uses.
		initViews();
		imageLoader=new ImageLoader(this);
		// Index of the item to open; 0 when the extra is missing.
		currentIndex=getIntent().getIntExtra("goods_count", 0);
		
		// With no goods, the loading bar made visible in initViews stays on and neither the pages
		// nor the refresh listener are set up.
		if(goodsList!=null&&goodsList.size()!=0)
		{
		    goods=goodsList;
		    // The cycle's count bounds populatePage, which leaves a container empty for indexes
		    // outside 0..count-1.
		    cycle.setCount(goods.size());
		    
		    refreshPage();
		    cycle.setOnRefreshListener(new GoodsRefreshCallback(this));
		    loadingBar.setVisibility(View.GONE);
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			// Hides the soft keyboard first so it does not stay open over the previous screen
			// after finish.
			if(keyboardLayout.isKeyboardShown())
			{
				InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			}
			finish();
			overridePendingTransition(R.anim.anim_no,R.anim.detail_out);
			break;
		case R.id.comment_tab:
		    // Needs a login; LoginChecker gets request code 1102, which has no case in
		    // onActivityResult, so nothing resumes automatically after login.
		    if(!LoginChecker.checkLogin(this, 1102))
		        break;
		    InputMethodManager cInputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    // Toggles the soft keyboard, then reveals the comment box in the current page's
		    // footer.
		    cInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);
		    RelativeLayout footer=(RelativeLayout) cycle.getCurrentView().findViewById(R.id.detail_edit_comment);
		    footer.setVisibility(View.VISIBLE);
		    
		    ListView listView=(ListView) cycle.getCurrentView().findViewById(R.id.listview);
		    EditText editText=(EditText) footer.findViewById(R.id.input);
		    
		    // Scrolling by Integer.MAX_VALUE pixels over 1000 ms brings the list to its end, where
		    // the footer with the input sits.
		    listView.smoothScrollBy(Integer.MAX_VALUE, 1000);
		    editText.setText("");
		    editText.requestFocus(); //聚焦
			break;
		case R.id.comment_send:
		    // The bottom reply box sends with type 1, a reply to commentId; the page footer in the
		    // next case sends type 0.
		    sendComment(((EditText)findViewById(R.id.detail_reply_input)).getText().toString(),1);
			break;	
		case R.id.detail_comment_send:
            sendComment(((EditText)cycle.getCurrentView().findViewById(R.id.input)).getText().toString(),0);
            break;
		case R.id.goods_id:
			Intent intent=new Intent(this,BuyGoodsActivity.class);
			intent.putExtra("goods_link", ((XoaGoods)goods.get(currentIndex)).getLink());
			intent.putExtra("goods_id", ((XoaGoods)goods.get(currentIndex)).getId());
			// Request 1001 has no case in onActivityResult, so its result is ignored.
			startActivityForResult(intent, 1001);
			break;
		case R.id.detail_image:
			// Opens the viewer only once the image has loaded; the viewer gets the current index
			// and can return another one under request 1002.
			if(((ImageView)v).getDrawable()!=null){
				Intent photoIntent=new Intent(this,ImageViewActivity.class);
				photoIntent.putExtra("goods_count",currentIndex);
				photoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(photoIntent, 1002);
			}
			break;
		case R.id.like_layout:
			
			if(goods==null)
			    break;
			
			// Request code 1101 lets onActivityResult retry toggleFavorite when login returns
			// RESULT_OK.
			if(!LoginChecker.checkLogin(this, 1101))
			    break;
			try {
                toggleFavorite();
            } catch (UnsupportedEncodingException e) {
                
                e.printStackTrace();
            }
			
			
			 break;
		case R.id.bottom_send:
			if(goods==null)
			    break;
			 // A new popup and new buttons are built on every tap and stored in the public fields,
			 // replacing the previous ones.
			 View dialog=LayoutInflater.from(this).inflate(R.layout.menu_window_layout, null);
			 shareButton=(Button) dialog.findViewById(R.id.detail_reshare_button);
			 saveButton=(Button) dialog.findViewById(R.id.detail_save_button);
			 reportButton=(Button) dialog.findViewById(R.id.detail_report_button);
			 shareWindow=new PopupWindow(dialog,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			 shareWindow.setFocusable(true);
			 shareWindow.setOutsideTouchable(true);
				
			 shareWindow.update();
			 // A background drawable is set so the outside-touchable window can be dismissed by
			 // touching outside it.
			 shareWindow.setBackgroundDrawable(new BitmapDrawable());
			 shareWindow.showAtLocation(pageContainer, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,0);
			 shareButton.setOnClickListener(new DismissAndForwardClickListener(this));
			 saveButton.setOnClickListener(new SaveImageAndDismissClickListener(this));
			 reportButton.setOnClickListener(new DismissClickListener(this));
			 break;
		default:break;
		}
		
	}
	
	public PopupWindow shareWindow;
	Button shareButton;
	Button saveButton;
	Button reportButton;

	public  void forwardToUser()
	{
	    progressDialog.setMessage(getString(R.string.forward_running));
	    progressDialog.show();
	    try
	    {
	        // The image comes from the current container's header; a drawable that is missing or
	        // not a BitmapDrawable throws, and the catch below dismisses the dialog.
	        ImageView photoView=((ImageView) cycle.getCurrentView().findViewById(R.id.detail_image));
	        if(photoView==null)
	            return;
	        ByteArrayOutputStream baos=new ByteArrayOutputStream(); 
	        Bitmap bitmap=(((BitmapDrawable)photoView.getDrawable()).getBitmap());
	        // PNG is lossless, so the quality argument 0 has no effect; the full encoded bytes
	        // travel in the intent as "data".
	        bitmap.compress(Bitmap.CompressFormat.PNG,0, baos); 
	        if(baos.toByteArray()==null)
	            return;
	        Intent intent=new Intent();
	        intent.putExtra("fid",((XoaGoods)goods.get(currentIndex)).getId()+"");
	        intent.putExtra("isGoods", goodsFlag);
	        intent.putExtra("ownerId",((XoaGoods)goods.get(currentIndex)).getOwnerId());
	        intent.putExtra("type", ((XoaGoods)goods.get(currentIndex)).getType());
	        intent.putExtra("text", ((XoaGoods)goods.get(currentIndex)).getName());
	        intent.putExtra("data", baos.toByteArray());
	        intent.putExtra("position", currentIndex);
	        intent.putExtra("owner_name",((XoaGoods)goods.get(currentIndex)).getOwner());
	        
	        intent.setClass(this, UserForwardActivity.class);
	        // The dialog is dismissed before the forward screen starts; the catch block dismisses
	        // it on failure.
	        progressDialog.dismiss();
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(intent);
	    }catch (RuntimeException e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
            return;
        }
	}
	
	public final void saveImage()
	{
	    try
        {
            ImageView photoView=((ImageView) cycle.getCurrentView().findViewById(R.id.detail_image));
            // The tag is the image URL set in populatePage; with no tag the path becomes the text
            // "null".
            picturePath=""+photoView.getTag();
            // picture and picturePath are public fields, and ImageSaveThread is given only this
            // activity, not the bitmap or the path.
            picture=(((BitmapDrawable)photoView.getDrawable()).getBitmap());
            if(picture==null)
                return;
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                Toaster.show(this, getString(R.string.errmsg_sdcard_not_found));
                return;
            }
            // An image already saved under this path is reported with a toast instead of being
            // written again.
            if(!BitmapScaler.isSaved(picturePath))
            {
                new ImageSaveThread(this).start();
            }
            else
            {
                Toaster.show(this, getString(R.string.picture_already_saved));
            }
        }catch (RuntimeException e)
        {
            e.printStackTrace();
            return;
        }
        
	}
	
	 private void refreshPage()
	 {
		 // Type 1 items clear goodsFlag and show detail_shop as status; any other type sets
		 // goodsFlag and shows detail_music.
		 int type=((XoaGoods)goods.get(currentIndex)).getType();
		 if(type==1)
			 goodsFlag=false;
		 else
			 goodsFlag=true;
	        // Runs on every refresh, including returns from the image viewer.
	        Tab1Activity.addToHistory((XoaGoods) goods.get(currentIndex));
	        commentCountView.setText((((XoaGoods)goods.get(currentIndex)).getCommentCount())+"");
	        
	        likeCountView.setText(((XoaGoods)goods.get(currentIndex)).getLikeCount()+"");
	        if(((XoaGoods)goods.get(currentIndex)).isLiked()){
	            likeIcon.setImageResource(R.drawable.bottom_like_color);
	        }else{
	            likeIcon.setImageResource(R.drawable.bottom_like);
	        }
	        if(((XoaGoods)goods.get(currentIndex)).getType()==1)
	        	statusText.setText(R.string.detail_shop);
	        else
	        	statusText.setText(R.string.detail_music);
	        // The cycle's current container position is read back after setCurrent, since it is
	        // not the same number as currentIndex.
	        cycle.setCurrent(currentIndex);
	        int currentPos=cycle.getCurrentIndex();
	        // Fills all three containers: the one before the current gets the previous item, the
	        // current gets currentIndex, the next gets the following item. Example: currentPos 0
	        // and currentIndex 5 give containers 2, 0, 1 the items 4, 5, 6; with currentIndex 0,
	        // container 2 gets item -1 and stays empty.
	        for(int i=0;i<3;i++)
	        {
	            populatePage((currentPos+2+i)%3, currentIndex-1+i);
	        }
	    }
	 
	public static ProgressDialog getProgressDialog(DetailActivity detailActivity) {
	    return detailActivity.progressDialog;
    }
	private void initViews()
	{
		progressDialog=new ProgressDialog(this);
	    statusText=(TextView) findViewById(R.id.goods_status);
		commentCountView=(TextView) findViewById(R.id.detail_price_text);
		likeCountView=(TextView) findViewById(R.id.bottom_like_count);
		likeIcon=(ImageView) findViewById(R.id.bottom_like);
		pageContainer=(LinearLayout) findViewById(R.id.container);
		closeButton=(Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		bottomLayout=(LinearLayout)findViewById(R.id.bottom_tab);
	    cycle=(RollingCycle) findViewById(R.id.bottom_cycle);
		            
		loadingBar=(ProgressBar) findViewById(R.id.loading_bar);
		// tabIds and tabLayouts are matched by index, so both arrays must stay length 3.
		for(int i=0;i<3;i++)
        {
            tabLayouts[i]=(LinearLayout) findViewById(tabIds[i]);
            tabLayouts[i].setOnClickListener(this);
        }
		loadingBar.setVisibility(View.VISIBLE);
		commentLayout=(RelativeLayout) findViewById(R.id.bottom_comment_group);
		Button sendButton=(Button) findViewById(R.id.comment_send);
		sendButton.setOnClickListener(this);
		
		// The bottom reply input and every page footer input share commentWatcher.
		EditText editText=(EditText) commentLayout.findViewById(R.id.detail_reply_input);
		editText.addTextChangedListener(commentWatcher);
	    
		pageAdapters=new HashMap();
	}
    public static List getGoods(DetailActivity detailActivity) {
        return detailActivity.goods;
    }
	public final void populatePage(int pos,int dataNum)
    {
        LinearLayout container=cycle.getContainers()[pos];
        // The container is cleared before the range check, so an out-of-range dataNum leaves it
        // empty instead of showing a stale item.
        container.removeAllViews();
        if(dataNum>cycle.getCount()-1||dataNum<0)
        {
            return;
        }
        XoaGoods goodsData=(XoaGoods) goods.get(dataNum);
        
    	CommentAdapter messageListAdapter;
    	String link;
    	String albumName;
    	// Each call inflates a fresh list, header and footer; the header holds the item details
    	// and image, the footer the load-more text and the comment input.
    	listView=(ListView) LayoutInflater.from(this).inflate(R.layout.detail_list, null);
    	View header=LayoutInflater.from(this).inflate(R.layout.detail_list_header, null);
    	footerView=LayoutInflater.from(this).inflate(R.layout.detail_list_footer, null);
    	listView.addHeaderView(header);
    	listView.addFooterView(footerView);
    	// A null comment list is replaced by a new empty list for the adapter.
    	if(goodsData.getComments()!=null)
    	{
    		messageListAdapter=new CommentAdapter(this, goodsData.getComments(),imageLoader);
    	}else{
    		messageListAdapter=new CommentAdapter(this, new ArrayList(), imageLoader);
    	}
    	
    	
    	listView.setAdapter(messageListAdapter);
    	// Keyed by container position, so the adapter of the item previously shown in this
    	// container is dropped.
    	if(pageAdapters.containsKey(pos))
    	{
            pageAdapters.remove(pos);
    	}
    	pageAdapters.put(pos, messageListAdapter);
    	
    	EditText editText=(EditText) footerView.findViewById(R.id.input);
    	editText.addTextChangedListener(commentWatcher);
    	Button sendBtn=(Button) footerView.findViewById(R.id.detail_comment_send);
    	sendBtn.setOnClickListener(this);
    	TextView loadMoreView=(TextView)footerView.findViewById(R.id.load_more);
    	listView.setOnTouchListener(new InputHideTouchListener(this));
    	View.OnClickListener loadMoreListener=new LoadMoreCommentsClickListener(this,goodsData,messageListAdapter);
    	loadMoreView.setOnClickListener(loadMoreListener);
    	// Footer states: a count of 0 shows comment_list_empty; loaded comments at least as many
    	// as the count show comment_no_more; fewer offer comment_load_more. Example: 20 loaded of
    	// 35 stays clickable, 35 of 35 does not. A null comment list with a non-zero count throws,
    	// and the catch leaves the text and clickability as inflated.
    	if(goodsData.getCommentCount()==0)
    	{
    		loadMoreView.setText(R.string.comment_list_empty);
    		loadMoreView.setClickable(false);
    	}
    	else
    	{
		try{
			if(goodsData.getComments().size()>=goodsData.getCommentCount()){
				loadMoreView.setText(R.string.comment_no_more);
				loadMoreView.setClickable(false);
			}
			else{
				loadMoreView.setText(R.string.comment_load_more);
				loadMoreView.setClickable(true);
			}
		}catch(Exception e){
			
		}
    	}
    		
    	
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        container.addView(listView);
        
        AlwaysMarqueeTextView title=(AlwaysMarqueeTextView) header.findViewById(R.id.detail_goods_title);
        TextView userName=(TextView) header.findViewById(R.id.detail_name_text);
        TextView timeStampView=(TextView) header.findViewById(R.id.detail_time);
        TextView sourceTextView=(TextView) header.findViewById(R.id.detail_source_text);
        // The title is the item's HTML rendered with Html.fromHtml.
        title.setText(Html.fromHtml(goodsData.getPureHtml()));
        link=goodsData.getLink();
        // Only items with a non-blank link get the price row and a click handler on the goods_id
        // view, which opens BuyGoodsActivity in onClick.
        if(link!=null&&!link.trim().equals("")&&link!="null"){
	        TextView linkView=(TextView) header.findViewById(R.id.goods_id);
	        TextView priceNumView=(TextView) header.findViewById(R.id.detail_price_num);
	        LinearLayout layout=(LinearLayout)header.findViewById(R.id.layout);
	        // Without a price the row is made invisible, so it still takes up its space.
	        if(goodsData.getPrice()!=null&&goodsData.getPrice()!="null")
	        {
	        	priceNumView.setText("\uffe5:"+goodsData.getPrice());
	        	layout.setVisibility(View.VISIBLE);
	        }
	        else
	        	layout.setVisibility(View.INVISIBLE);
	        linkView.setOnClickListener(this);
        }
        albumName=goodsData.getAlbumName();
        if(albumName!=null&&albumName!="null"&&!albumName.trim().equals("")){
	        TextView albumView=(TextView)header.findViewById(R.id.detail_request);
	        albumView.setOnClickListener(new AlbumOpenClickListener(this, goodsData));
	        // The album name is wrapped in a font tag so that fromHtml colours it.
	        albumView.setText(Html.fromHtml(getString(R.string.comes_from_album)+" <font color='#ff486f'>"+goodsData.getAlbumName()+"</font>"));
	            
	        albumView.setVisibility(View.VISIBLE);
        }
        
        
        userName.setText(goodsData.getOwner().trim());
        // getTime is taken as epoch milliseconds by new Date.
        timeStampView.setText(DateFormatter.format(new Date(goodsData.getTime())));
        if(!TextUtils.isEmpty(goodsData.getName())&&goodsData.getName()!="null"){
        	sourceTextView.setText(Html.fromHtml(goodsData.getName().trim()));
        	sourceTextView.setVisibility(View.VISIBLE);
        }
        String imageUrl;
        // The first entry of getImages is preferred; a null or empty list, or any other exception,
        // falls back to getPicUrl.
        try{
        	XoaImage xoaImage=(XoaImage)(goodsData.getImages().get(0));
        	imageUrl=xoaImage.getUrl();
        }catch(Exception e){
        	imageUrl=goodsData.getPicUrl();
        }
        String avatarUrl;
        avatarUrl= goodsData.getOwnerPic();
        if(!TextUtils.isEmpty(imageUrl))
        {
            // URLs are tagged on the container under the view ids; the loader gets the container
            // position and item index with each request, plus the item's picture size.
            container.setTag(R.id.detail_image, imageUrl);
            ImageView photoView=(ImageView) header.findViewById(R.id.detail_image);
            photoView.setBackgroundColor(getResources().getColor(R.color.image_bg));
            photoView.setTag(imageUrl);
            photoView.setOnClickListener(this);
            header.findViewById(R.id.image_loading);
            
            Bundle dimenArgs=new Bundle();
            dimenArgs.putInt("pic_width", goodsData.getPicWidth());
            dimenArgs.putInt("pic_height",goodsData.getPicHeight());
            
            imageLoader.load(imageUrl,imageHandler,pos,dataNum,dimenArgs);
            
        }
        ImageView authorView=(ImageView) header.findViewById(R.id.por);
    	
    	// The avatar is requested with item index 0 rather than dataNum.
    	if(avatarUrl!=null&&!avatarUrl.equals("")){
             container.setTag(R.id.por, avatarUrl);
        	imageLoader.load(avatarUrl, avatarHandler, pos, 0);
        }
    	
    	// The name and the avatar share one listener that opens the owner's profile.
    	View.OnClickListener profileListener=ProfileActivity.createProfileClickListener(this, goodsData.getOwnerId(), goodsData.getOwner(), goodsData.getOwnerPic());
        userName.setOnClickListener(profileListener);
    	authorView.setOnClickListener(profileListener);
    }
	public static ImageView getLikeIcon(DetailActivity detailActivity) {
        return detailActivity.likeIcon;
    }
    public static TextView getLikeCountView(DetailActivity detailActivity) {
        return detailActivity.likeCountView;
    }
    public static TextView getCommentCountView(DetailActivity detailActivity) {
        return detailActivity.commentCountView;
    }
    public static int getCurrentIndex(DetailActivity detailActivity) {
        return detailActivity.currentIndex;
    }
    public static Handler getReplyHandler(DetailActivity detailActivity) {
        return detailActivity.replyHandler;
    }
    public static TextView getStatusText(DetailActivity detailActivity) {
        return detailActivity.statusText;
    }
    public static KeyboardLinearLayout getKeyboardLayout(DetailActivity detailActivity) {
        return detailActivity.keyboardLayout;
    }
    public static boolean isGoodsFlag(DetailActivity detailActivity) {
        return detailActivity.goodsFlag;
    }
    public static Handler getSaveResultHandler(DetailActivity detailActivity) {
        return detailActivity.saveResultHandler;
    }
    public static AsyncHttpRequest getRequestTask(DetailActivity detailActivity) {
        return detailActivity.requestTask;
    }
    public static Handler getCommentHandler(DetailActivity detailActivity) {
        return detailActivity.commentHandler;
    }
    public static Handler getLikeHandler(DetailActivity detailActivity) {
        return detailActivity.likeHandler;
    }
    public static Map getPageAdapters(DetailActivity detailActivity) {
        return detailActivity.pageAdapters;
    }
	private void toggleFavorite() throws UnsupportedEncodingException
	{
		XoaGoods favGoods=(XoaGoods) goods.get(currentIndex);
		// An already-liked item only schedules the already-liked runnable after 500 ms; removing
		// pending callbacks first means rapid taps show it once.
		if(favGoods.isLiked())
        {
		    toastHandler.removeCallbacks(alreadyLikedToast);
		    toastHandler.postDelayed(alreadyLikedToast, 500);
            return;
        }
        // Liking one's own item is refused by comparing the stored uid with the owner id.
        if(PrefStore.getUid().equals(favGoods.getOwnerId()))
        {
            Toast.makeText(this, getString(R.string.cannot_favorite_self), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage(getString(R.string.favorite_running));
        progressDialog.show();
        int type=favGoods.getType();
        HttpRequest post=new HttpRequest();
        post.setMethod("POST");
        post.setUrl(ApiUrls.getLikeUrl(favGoods.getId()+"",type+""));
        LikeRequestCallback callback=new LikeRequestCallback(this, this);
        // Each like creates its own AsyncHttpRequest instead of reusing a task as sendComment
        // does.
        AsyncHttpRequest httpTask=new AsyncHttpRequest(post,callback);
    	httpTask.startThread();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with the keyboard open only hides the keyboard and consumes the event; otherwise
		// the screen finishes with the same exit animation as the close button.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(keyboardLayout.isKeyboardShown())
			{
				InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
				return true;
			}
			else{
				finish();
				overridePendingTransition(R.anim.anim_no,R.anim.detail_out);
				return false;
			}
		}
		return false;
	}
   public final void sendUserInfo(int pos,int dataNum,long userId,String userName)
   {
       // Stored before the message is sent, so a reply sent afterwards from the bottom box with
       // type 1 targets this id.
       commentId=userId;
       // replyHandler receives what 1, arg1 the container position, arg2 the item index and obj
       // the user name.
       Message message=new Message();
       message.arg1=pos;
       message.arg2=dataNum;
       message.what=1;
       message.obj=userName;
       Log.d("DetailActivity", "   id: "+userId+"  name: "+userName);
       replyHandler.sendMessage(message);
   }
   
	public Bitmap picture;
    public String picturePath;
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
	    
		int pos=0;
		switch (requestCode) {
		case 1002:
			if(resultCode==RESULT_OK){
				// A returned index is taken only if it lies in 0..goods.size()-1; refreshPage runs
				// on any OK result and rebuilds all three pages even when the index is unchanged.
				pos=data.getIntExtra("goods_count", currentIndex);
				if(pos!=currentIndex&&pos>=0&&pos<goods.size())
				{
					currentIndex=pos;
				}
				refreshPage();
			}
			break;
		case 1101:
		    // Login for a like has finished: the like is retried for the current item.
		    if(resultCode==RESULT_OK)
		    {
		        try {
                    toggleFavorite();
                } catch (UnsupportedEncodingException e) {
                   
                    e.printStackTrace();
                }
		    }
		    break;
		default:break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends -2 to activityHandler on every resume, including the first one after onCreate.
		activityHandler.sendEmptyMessage(-2);
		
	}

	@Override
	public void onDestroy() {
	    imageLoader.clear();
		// Every cached bitmap is recycled and its entry nulled before the map is cleared and
		// dropped.
		if(bitmapCache!=null&&!bitmapCache.isEmpty())
		{
		    Iterator itor=bitmapCache.keySet().iterator();
			while(itor.hasNext())
			{
			    Object key=itor.next();
				((Bitmap)bitmapCache.get(key)).recycle();
			    bitmapCache.put(key, null);
			}
			bitmapCache.clear();
			bitmapCache=null;
		}
		bitmapCache=null;

		if(goods!=null)
	       goods=null;
		// Always removes index 0 to shrink the list, also when a view has no drawable to detach.
		while(imageViews!=null&&!imageViews.isEmpty())
		{
			try {
				((ImageView)imageViews.get(0)).getDrawable().setCallback(null);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			imageViews.set(0,null);
			imageViews.remove(0);
		}
	    imageViews=null;
	    // System.gc only requests a collection; it runs before super.onDestroy.
	    System.gc();
		super.onDestroy();
		Log.v("DetailActivity","onDestroy "+hashCode());
		
	}

}
