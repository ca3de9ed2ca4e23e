/*
 * Callback for the album list request: a parsed success body is posted as what 0 with a
 * ShareListResponse, and a failure posts what 1 with the raw body in a Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.AlbumActivity;

import org.json.JSONObject;

public final class AlbumResponseListener extends ApiCallback {
  final AlbumActivity activity;

  public AlbumResponseListener(AlbumActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    DebugLog.logTagged("AlbumActivity", "  response=   " + request.getResponseBody());
    JSONObject object = new JSONObject();
    try {
      object = new JSONObject(request.getResponseBody());
    } catch (Exception e) {
       // Invalid JSON returns without posting, so the handler never learns of this response.
       e.printStackTrace();
       return;
    }

    // what 0 with the parsed response as obj selects AlbumHandler's success branch.
    Message msg = AlbumActivity.getHandler(activity).obtainMessage(0, new ShareListResponse(object));
    AlbumActivity.getHandler(activity).sendMessage(msg);
  }

  @Override
  public final void onFailure(HttpRequest request, Exception exception) {
    Message msg = new Message();
    Bundle data = new Bundle();
    data.putString("ResponseMessage", request.getResponseBody());
    // what 1 sends AlbumHandler to its error branch, which parses the body stored under
    // "ResponseMessage".
    msg.what = 1;
    msg.setData(data);

    AlbumActivity.getHandler(activity).sendMessage(msg);
  }
}
