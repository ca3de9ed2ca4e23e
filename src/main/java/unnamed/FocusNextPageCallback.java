/*
 * Passes the next-page (load-more) reply of the follow list to the focus screen's update handler.
 * On success, arg1 is 0 and the body goes under "XoaResponse"; on failure, arg1 is 1. In both
 * cases arg2 is 1, so the handler appends items or resets the load-more footer.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.FocusActivity;

public final class FocusNextPageCallback extends ApiCallback
{
    final FocusActivity activity;
    
    public FocusNextPageCallback(FocusActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request)
    {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("XoaResponse", request.getResponseBody());
        message.arg1 = 0;
        // arg2 1 is what marks this as a next-page reply rather than a refresh.
        message.arg2 = 1;
        message.setData(bundle);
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
        bundle.putString("ResponseMessage", request.getResponseBody());
        message.arg1 = 1;
        message.arg2 = 1;
        message.setData(bundle);
        FocusActivity.getUpdateHandler(activity).sendMessage(message);
    }
}
