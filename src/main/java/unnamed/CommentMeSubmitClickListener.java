/*
 * Validates the typed comment and sends it as a POST to the comment endpoint, addressed to the
 * author of the comment last chosen in CommentMeReplyClickListener. The text is trimmed and
 * rejected when it is empty or longer than 140 characters, and only then is the sending dialog
 * shown. CommentMeSendCallback receives the result.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeSubmitClickListener implements View.OnClickListener {
	
	public CommentMeSubmitClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		String text = activity.inputEdit.getText().toString();
        text = text.trim();
		// Rejects text that is empty after trimming or made only of spaces; for example, "  "
		// trims to "" and shows the empty-input toast.
		if (text.equals("") || text == null || text.replaceAll(" ", "").equals("")){
            Toast.makeText(activity, R.string.comment_input_empty, Toast.LENGTH_SHORT).show();
            return ;
        }
		// The limit is 140 characters after trimming, and the toast shows the trimmed length.
		if (text.length() > 140){
            Toast.makeText(activity, activity.getString(R.string.text_length_limit) + text.length(), Toast.LENGTH_SHORT).show();
            return ;
        }
		
		 CommentMeActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.comment_sending));
		 CommentMeActivity.getProgressDialog(activity).show();
	        HttpRequest request = new HttpRequest();
	        request.setMethod("POST");
	        // The selected item must be set beforehand, which CommentMeReplyClickListener does.
	        int selectedType = CommentMeActivity.getSelected(activity).type;
		// Types 1 and 3 reply on the item id; types 4 and 5 reply on the comment's eid.
		if (selectedType == 1 || selectedType == 3){
            String itemId = String.valueOf(CommentMeActivity.getSelected(activity).id);
            long receiverUid = CommentMeActivity.getSelected(activity).comment.ownerId;
            String type = CommentMeActivity.getSelected(activity).type + "";
            
            // The current user's uid fills both of the first two arguments. The receiver is the
            // selected comment's owner, and the type is passed as a decimal string, such as "3".
            String url = ApiUrls.getCommentUrl(PrefStore.getUid(),
                    PrefStore.getUid(), itemId, receiverUid, text, type);
            request.setUrl(url);
            new AsyncHttpRequest(request,
                    CommentMeActivity.getSendCallback(activity)).startThread();
        } else if ( selectedType == 4 || selectedType == 5){
        	String eid = String.valueOf(CommentMeActivity.getSelected(activity).comment.eid);
        	long receiverUid = CommentMeActivity.getSelected(activity).comment.ownerId;
        	String type = CommentMeActivity.getSelected(activity).type + "";
        	String url = ApiUrls.getCommentUrl(PrefStore.getUid(),
                    PrefStore.getUid(), eid, receiverUid, text, type);
            request.setUrl(url);
            new AsyncHttpRequest(request,
                    CommentMeActivity.getSendCallback(activity)).startThread();
        }
		
		
	}

	final CommentMeActivity activity ;
}
