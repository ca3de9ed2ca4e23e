/*
 * Applies a finished comment load to the screen on the UI thread. It always dismisses the progress
 * dialog, then shows a failure toast, an empty-state overlay or the updated list. Any resultCode
 * other than -1 counts as success.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeLoadDoneRunnable implements Runnable {
	public CommentMeLoadDoneRunnable (CommentMeActivity activity, int resultCode){
		this.activity = activity ;
		this.resultCode = resultCode ;
	}
	
	@Override
	public final void run() {
		CommentMeActivity.getProgressDialog(activity).dismiss();
        if (resultCode == -1){
            Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_LONG).show();
        } else {
            if (ViewUtils.isEmpty(CommentMeActivity.getComments(activity))){
                //转至空白页
                RelativeLayout parentLayout =
                    (RelativeLayout)activity.findViewById(R.id.detail_parent);
                // An empty result covers the detail_parent layout with a full-size overlay that
                // shows the empty comment text.
                parentLayout.addView(ViewUtils.createOverlayView(activity, activity.getText(R.string.comment_me_empty)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // The adapter is created and attached only once, and later loads reuse it.
                if ( activity.adapter == null ){
                    activity.adapter =
                        new FeedAdapter(activity , CommentMeActivity.getComments(activity));
                    activity.listView.setAdapter( activity.adapter);
                } 
                // setItems runs even right after creation, so the adapter always points at the
                // activity's current list, which a mode 0 load may have replaced.
                activity.adapter.setItems(CommentMeActivity.getComments(activity));
                activity.adapter.notifyDataSetChanged();
            }
        }
	}
	
	final CommentMeActivity activity ;
	private final int resultCode;
}
