package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.Tab5Activity;

/**
 * Sends the profile JSON to profileHandler in a Bundle under "response". Here arg1 is 1 when the
 * bundle was set and 0 if that step threw, the opposite of the search callback's codes.
 */
public final class Tab5ProfileCallback extends ApiCallback {
    final Tab5Activity activity;

    public Tab5ProfileCallback(Tab5Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        DebugLog.log("get Response:" + request.getResponseBody());
        Bundle bundle = new Bundle();
        // obtainMessage ties the message to profileHandler, so sendMessage delivers it there.
        Message message = activity.profileHandler.obtainMessage();
        // Only the Bundle steps are guarded; arg1 0 tells the handler to skip parsing.
        try {
            bundle.putString("response", request.getResponseBody());
            message.setData(bundle);
            message.arg1 = 1;
        } catch (Exception exception) {
            exception.printStackTrace();
            message.arg1 = 0;
        }
        // Sent in both cases, so a success always reaches the handler.
        activity.profileHandler.sendMessage(message);
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception) {
    }
}
