/*
 * Opens the profile screen of a comment's author from the comment popup, passing the author's id,
 * name and picture URL as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;
import com.meltavex.j.ui.ProfileActivity;

public final class CommentMeProfileClickListener implements View.OnClickListener {
	public CommentMeProfileClickListener (CommentMeActivity activity, GoodsItem goodsItem){
		this.activity = activity ; 
		this.comment = goodsItem ;
	}
	
	@Override
	public final void onClick(View v) {
        // The popup is dismissed before the login check, so it closes even when the user is not
        // logged in and nothing opens.
        activity.popupWindow.dismiss();
        
        
        // ownerId is turned into a string, so ProfileActivity receives uid as a String extra.
        String uid = String.valueOf(comment.comment.ownerId);
        String uname = comment.comment.owner ;
        String porURL = comment.comment.ownerPic ;
        // 直接跳转
        if (!LoginChecker.checkLogin(activity, 0)){
            return ;
        }
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("uname", uname);
        intent.putExtra("porURL", porURL);
        // SINGLE_TOP reuses a ProfileActivity already at the top of the task instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
	}
	private final GoodsItem comment;
	final CommentMeActivity activity ;
}
