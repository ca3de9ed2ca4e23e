/*
 * Passes the first-page (refresh) reply of the follow list to the focus screen's update handler as
 * a message. On success, arg1 is 0 and the body goes under "XoaResponse"; on failure, arg1 is 1.
 * In both cases arg2 is 0, so the handler replaces the list or resets the pull-to-refresh header.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.FocusActivity;

public final class FocusFirstPageCallback extends ApiCallback
{
    final FocusActivity activity;

    public FocusFirstPageCallback(FocusActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request)
    {
        Message message = new Message();
        Bundle bundle = new Bundle();
        Log.d("FocusActivity", "   foucus:  " + request.getResponseBody());
        // This key must match the one FocusListHandler reads.
        bundle.putString("XoaResponse", request.getResponseBody());
        message.arg1 = 0;
        message.arg2 = 0;
        message.setData(bundle);
        Log.d("FocusActivity", "receive:  " + request.getResponseBody());
        FocusActivity.getUpdateHandler(activity).sendMessage(message);
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception)
    {
        Log.d("FocusActivity", "   error :   ");
        if(exception != null)
            exception.printStackTrace();
        Message message = new Message();
        Bundle bundle = new Bundle();
        // FocusListHandler's failure branch reads only arg2, so the body stored here is not used
        // there.
        bundle.putString("ResponseMessage", request.getResponseBody());
        message.arg1 = 1;
        message.arg2 = 0;
        message.setData(bundle);
        FocusActivity.getUpdateHandler(activity).sendMessage(message);
    }
}
