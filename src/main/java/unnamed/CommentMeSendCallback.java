/*
 * Sends the result of a comment send to the UI thread by posting CommentMeSendSuccessRunnable or
 * CommentMeSendFailureRunnable; the response body and exception are not read.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeSendCallback extends ApiCallback {
	public CommentMeSendCallback (CommentMeActivity activity, Context context){
		super(context);
		this.activity = activity ;
	}
	
	@Override
	public final void onFailure(HttpRequest request, final Exception exception) {
		activity.runOnUiThread(new CommentMeSendFailureRunnable(this));
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		activity.runOnUiThread(new CommentMeSendSuccessRunnable(this));
	}
	
	final CommentMeActivity activity ;
}
