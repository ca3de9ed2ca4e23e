/*
 * Prepares a reply to the chosen comment. It fills the input with a reply prefix that shows the
 * author's name in color, opens the keyboard, scrolls the list to its end, and records the comment
 * as the selection that CommentMeSubmitClickListener reads later.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeReplyClickListener implements View.OnClickListener {
	public CommentMeReplyClickListener (CommentMeActivity activity, GoodsItem goodsItem){
		this.activity = activity ;
		this.comment = goodsItem ;
	}
	
	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
        activity.inputEdit.setText(Html.fromHtml("回复<font color=#ff486f>" + comment.comment.owner + "</font>:"));
     	InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
     	inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
     	// Scrolling by Integer.MAX_VALUE over 1000 ms reaches the end of the list whatever its
     	// length.
     	activity.listView.smoothScrollBy(Integer.MAX_VALUE, 1000);
     	activity.inputEdit.requestFocus();
     	// The submit listener takes the reply target's type, id and owner from this selection.
     	CommentMeActivity.setSelected(activity, comment);
     	activity.footerLayout.setVisibility(View.VISIBLE);
	}
	private final GoodsItem comment;
	final CommentMeActivity activity ;
}
