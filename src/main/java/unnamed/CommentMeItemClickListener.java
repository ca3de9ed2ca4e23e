/*
 * Opens the action popup for a tapped comment in the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeItemClickListener implements AdapterView.OnItemClickListener {
	public CommentMeItemClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When no comments are loaded, the tap is ignored.
		if (ViewUtils.isEmpty(CommentMeActivity.getComments(activity))) {
            return ;
           }
           // Positions at or past the list size, such as position 5 in a list of 5, are skipped,
           // and each entry is cast to GoodsItem.
           if (position < CommentMeActivity.getComments(activity).size() ){
            activity.showPopup((GoodsItem) CommentMeActivity.getComments(activity).get(position));
           }
	}
	
	final CommentMeActivity activity ;

}
