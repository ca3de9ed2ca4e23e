/*
 * Callback for the album-detail request that hands the raw response body to the activity's handler
 * as a Message, encoding success in arg1 and the refresh mode in arg2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumDetailResponseListener extends ApiCallback {
  final AlbumDetailActivity activity;

  public AlbumDetailResponseListener(AlbumDetailActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    // arg1 0 marks success and arg2 0 asks for a refresh, so AlbumDetailHandler takes its setData
    // path.
    Message msg = new Message();
    Bundle data = new Bundle();
    // The key "XoaResponse" is the one AlbumDetailHandler reads the body from.
    data.putString("XoaResponse", request.getResponseBody());
    msg.arg1 = 0;
    msg.arg2 = 0;
    msg.setData(data);

    AlbumDetailActivity.getHandler(activity).sendMessage(msg);
  }

  @Override
  public final void onFailure(HttpRequest request, Exception exception) {
    Log.d(AlbumDetailActivity.getTag(), "   error :   ");
    if (exception != null) {
      exception.printStackTrace();
    }

    Message msg = new Message();
    Bundle data = new Bundle();
    // The failure body goes under "ResponseMessage", which AlbumDetailHandler never reads; it acts
    // only on arg1 1 and arg2 0, marking a load error.
    data.putString("ResponseMessage", request.getResponseBody());
    msg.arg1 = 1; // error
    msg.arg2 = 0; // refresh
    msg.setData(data);

    AlbumDetailActivity.getHandler(activity).sendMessage(msg);
  }
}
