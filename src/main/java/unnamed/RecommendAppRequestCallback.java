/*
 * Relays the recommended-app request to RecommendAppActivity's handler. A body that parses as JSON
 * is sent as what 0 with the raw string in obj, and a failed request sends an empty what 1. A body
 * that does not parse is printed and nothing is sent, so the loading bar stays visible.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.RecommendAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendAppRequestCallback extends ApiCallback {

    final RecommendAppActivity activity;

    /**
     * 推荐应用请求动作
     */
    public
    RecommendAppRequestCallback(final RecommendAppActivity activity, final android.content.Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final HttpRequest request) {
        JSONObject json = new JSONObject();
        Log.d(RecommendAppActivity.logTag, request.getResponseBody());
        try {
            // This parse only checks the body; the object is discarded, and RecommendAppHandler
            // parses the string again.
            json = new JSONObject(request.getResponseBody());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Message message = new Message();
        message.what = 0;
        message.obj = request.getResponseBody();
        RecommendAppActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public final void onFailure(final HttpRequest request, final Exception exception) {
        DebugLog.log("   error :   ");
        if (exception != null) {
            exception.printStackTrace();
        }
        RecommendAppActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
