/*
 * Forwards search results to the search activity's handler and logs the body under the activity's
 * tag. Both paths put the response body in obj and leave what at 0, so only arg1 tells them apart.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.Tab4SearchTab2Activity;

public final class SearchResponseCallback extends ApiCallback {
    final Tab4SearchTab2Activity activity;

    public SearchResponseCallback(Tab4SearchTab2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        Log.d("Tab4SearchTab2Activity", "get response:  " + request.getResponseBody());
        Message message = new Message();
        // arg1 0 marks success. The failure path below uses 1.
        message.arg1 = 0;
        message.obj = request.getResponseBody();
        // A fresh Message is built here, and sendMessage sets the handler as its target.
        Tab4SearchTab2Activity.getHandler(activity).sendMessage(message);
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception) {
        Log.d("Tab4SearchTab2Activity", "failed :  " + request.getResponseBody());
        exception.printStackTrace();
        Message message = new Message();
        message.arg1 = 1;
        message.obj = request.getResponseBody();
        Tab4SearchTab2Activity.getHandler(activity).sendMessage(message);
    }
}
