/*
 * Relays waterfall request results to the activity's handler as a Message whose Bundle holds the
 * response body, logging under the activity's tag. what stays 0 on both paths, so the handler can
 * tell success from failure only by arg1 or by which Bundle key is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * Sends waterfall results to the activity handler in a Bundle. Success puts the body under
 * "XoaResponse" with arg1 0. Failure puts the body under "ResponseMessage" with arg1 1.
 * arg2 is always 0.
 */
public final class WaterfallResponseCallback extends ApiCallback {
    final WaterfallActivity activity;

    public WaterfallResponseCallback(WaterfallActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        // A fresh Message is built for each result, and sendMessage sets the handler as its
        // target.
        Message message = new Message();
        Bundle bundle = new Bundle();
        Log.d(WaterfallActivity.getLogTag(), "get response: " + request.getResponseBody());
        bundle.putString("XoaResponse", request.getResponseBody());
        message.arg1 = 0;
        message.arg2 = 0;
        message.setData(bundle);
        WaterfallActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception) {
        Log.d(WaterfallActivity.getLogTag(), "   error :   ");
        // The null check lets a failure with no exception still be reported. The body is read from
        // the request in either case.
        if (exception != null)
            exception.printStackTrace();
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("ResponseMessage", request.getResponseBody());
        message.arg1 = 1;
        message.arg2 = 0;
        message.setData(bundle);
        WaterfallActivity.getHandler(activity).sendMessage(message);
    }
}
