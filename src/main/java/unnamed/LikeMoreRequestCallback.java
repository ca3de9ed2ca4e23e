/*
 * Builds the same message shape as the first-page callback, but with arg2 set to 1.
 * LikeListHandler therefore appends the items instead of replacing them. On failure it only stops
 * loading and does not flag a load error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.LikeActivity;

public final class LikeMoreRequestCallback extends ApiCallback {
    final LikeActivity activity;

    public LikeMoreRequestCallback(LikeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
	public final void onSuccess(HttpRequest request)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		
		bundle.putString("XoaResponse", request.getResponseBody());
		msg.arg1 = 0;
		msg.arg2 = 1;
		msg.setData(bundle);
		LikeActivity.getHandler(activity).sendMessage(msg);
	}

    @Override
	public final void onFailure(HttpRequest request, Exception exception) 
	{
		// The failure is logged under the activity's tag before the message is sent.
		DebugLog.log(LikeActivity.getTag(), "   error :   ");
		if (exception != null)
			exception.printStackTrace();
		
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("ResponseMessage", request.getResponseBody());
		msg.arg1 = 1;
		msg.arg2 = 1;
		msg.setData(bundle);
		LikeActivity.getHandler(activity).sendMessage(msg);
	}
}
