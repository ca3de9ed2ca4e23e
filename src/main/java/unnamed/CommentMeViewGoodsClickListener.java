/*
 * Opens the item a comment refers to: it closes the popup, requests the item's details
 * asynchronously, and lets GoodsDetailCallback open DetailActivity with the result.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeViewGoodsClickListener implements View.OnClickListener {

	public CommentMeViewGoodsClickListener (CommentMeActivity activity, GoodsItem goodsItem){
		this.activity = activity ;
		this.comment = goodsItem ;
	}
	
	@Override
	public final void onClick(View v) {
        activity.popupWindow.dismiss();
        HttpRequest request = new HttpRequest();
        // Types 1 and 3 use the item's own id; types 4 and 5 use the comment's eid.
        if (comment.type == 1){
        	String itemId = String.valueOf(comment.id);
        	String url = ApiUrls.getPictureItemUrl(itemId);
        	request.setUrl(url);
        } else if ( comment.type == 3){
        	String itemId = String.valueOf(comment.id);
        	String url = ApiUrls.getGoodsItemUrl(itemId);
        	request.setUrl(url);
        } else if ( comment.type == 4){
        	String itemId = String.valueOf(comment.comment.eid);
        	String url = ApiUrls.getPictureItemUrl(itemId);
        	request.setUrl(url);
        } else if ( comment.type == 5){
        	String itemId = String.valueOf(comment.comment.eid);
        	String url = ApiUrls.getGoodsItemUrl(itemId);
        	request.setUrl(url);
        } 
        // The callback keeps this listener so it can reach the activity when the reply arrives,
        // and the activity also serves as the Context.
        ApiCallback callback =new GoodsDetailCallback(this, activity);
        new AsyncHttpRequest(request, callback).startThread();
	}
	private final GoodsItem comment;
	final CommentMeActivity activity ;

}
