/*
 * Wraps the first-page like-list result in a message for LikeActivity's handler. arg2 0 marks the
 * first page, and arg1 is 0 on success or 1 on failure; the response body travels in the bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.LikeActivity;

public final class LikeListRequestCallback extends ApiCallback {
    final LikeActivity activity;

    public LikeListRequestCallback(LikeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
	public final void onSuccess(HttpRequest request)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		
		// LikeListHandler reads the body back under the key XoaResponse, so the key here must
		// match or the handler has nothing to parse.
		bundle.putString("XoaResponse", request.getResponseBody());
		msg.arg1 = 0;
		msg.arg2 = 0;
		msg.setData(bundle);
		LikeActivity.getHandler(activity).sendMessage(msg);
	}

    @Override
	public final void onFailure(HttpRequest request, Exception exception) 
	{
		if (exception != null)
			exception.printStackTrace();
		
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The failure body goes under a different key, which LikeListHandler does not read; that
		// handler acts on arg1 and arg2 alone.
		bundle.putString("ResponseMessage", request.getResponseBody());
		msg.arg1 = 1;
		msg.arg2 = 0;
		msg.setData(bundle);
		LikeActivity.getHandler(activity).sendMessage(msg);
	}
}
