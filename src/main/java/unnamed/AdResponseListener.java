/*
 * Callback for the banner request: on success it parses the body as JSON and posts the result to
 * the activity's refresh handler; on failure it only logs.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.ADActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseListener extends ApiCallback {
  final ADActivity activity;

  public AdResponseListener(ADActivity activity, Context context) {
    super(context);

    this.activity = activity;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    JSONObject response = new JSONObject();

    try {
      DebugLog.log(request.getResponseBody());
      response = new JSONObject(request.getResponseBody());
      // Message what 0 carries the FocusPicResponse as obj, the shape AdLoadHandler casts and
      // reads.
      Message msg = ADActivity.getRefreshHandler(activity).obtainMessage(0, new FocusPicResponse(response));
      ADActivity.getRefreshHandler(activity).sendMessage(msg);
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onFailure(HttpRequest request, Exception exception) {
    // Nothing is posted on failure, so the UI is left untouched.
    Log.d("ADActivity", "   error :   ");
    if (exception != null) {
      exception.printStackTrace();
    }
  }
}
