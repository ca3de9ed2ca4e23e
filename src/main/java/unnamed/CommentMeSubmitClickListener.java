package unnamed;

import com.meltavex.j.R;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

/**
 * Checks the reply text and posts it to the selected item.
 */
public final class CommentMeSubmitClickListener implements View.OnClickListener {
	
	public CommentMeSubmitClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		String string = activity.inputEdit.getText().toString();
        string = string.trim();
		// After trim an empty string is rejected; the null test never triggers.
		if (string.equals("") || string == null || string.replaceAll(" ", "").equals("")){
            Toast.makeText(activity, R.string.comment_input_empty, Toast.LENGTH_SHORT).show();
            return ;
        }
		// The limit is 140 characters after trimming, and the toast shows the trimmed length.
		if (string.length() > 140){
            Toast.makeText(activity, new StringBuilder(String.valueOf(activity.getString(R.string.text_length_limit))).append(string.length()).toString(), Toast.LENGTH_SHORT).show();
            return ;
        }
		
		 CommentMeActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.comment_sending));
		 CommentMeActivity.getProgressDialog(activity).show();
	        HttpRequest localHttpRequest = new HttpRequest();
	        localHttpRequest.setMethod("POST");
	        // A selected item is required; setSelected is called by the reply listener.
	        int i = CommentMeActivity.getSelected(activity).type;
		// Types 1 and 3 reply on the item id; types 4 and 5 reply on the comment's eid.
		if (i == 1 || i == 3){
            String _id = new StringBuilder(String.valueOf(CommentMeActivity.getSelected(activity).id)).toString();
            long receiver_uid = CommentMeActivity.getSelected(activity).comment.ownerId;
            String content = string;
            String type = CommentMeActivity.getSelected(activity).type + "";
            
            // The current uid is passed as both of the first two arguments.
            String url = ApiUrls.getCommentUrl(PrefStore.getUid(),
                    PrefStore.getUid(), _id, receiver_uid, content, type);
            localHttpRequest.setUrl(url);
            new AsyncHttpRequest(localHttpRequest,
                    CommentMeActivity.getLoadListener(activity)).startThread();
        } else if ( i == 4 || i == 5){
        	String content = string;
        	String at = new StringBuilder(String.valueOf(CommentMeActivity.getSelected(activity).comment.eid)).toString();
        	long to = CommentMeActivity.getSelected(activity).comment.ownerId;
        	String type = CommentMeActivity.getSelected(activity).type + "";
        	String url = ApiUrls.getCommentUrl(PrefStore.getUid(),
                    PrefStore.getUid(), at, to, content, type);
            localHttpRequest.setUrl(url);
            new AsyncHttpRequest(localHttpRequest,
                    CommentMeActivity.getLoadListener(activity)).startThread();
        }
		
		
	}

	final CommentMeActivity activity ;
}
