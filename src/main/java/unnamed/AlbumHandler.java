/*
 * Shows the result of an album list request: what 0 fills the grid from a parsed
 * ShareListResponse, and any other what reads the error JSON to decide whether to show the empty
 * view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.AlbumActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumHandler extends Handler {
  final AlbumActivity activity;

  public AlbumHandler(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 0) {
      // msg.obj must be a ShareListResponse; another type throws ClassCastException.
      ShareListResponse response = (ShareListResponse)msg.obj;

      DebugLog.logTagged("AlbumActivity", "  xoaAlbumn:  count:" + response.items.size());

      // Each success builds a new GoodsAdapter, replacing whatever list was shown before.
      AlbumActivity.setAdapter(activity, new GoodsAdapter(activity, response.items));

      AlbumActivity.getGridView(activity).setAdapter(AlbumActivity.getAdapter(activity));

      if (AlbumActivity.getEmptyView(activity) != null) {
        AlbumActivity.getEmptyView(activity).setVisibility(View.GONE);
      }
    } else {
      // The error body is expected to be JSON with an "error" object holding a "code" string.
      String message = msg.getData().getString("ResponseMessage");
      JSONObject error;

      try {
        error = new JSONObject(message).getJSONObject("error");
        String errorCode = error.optString("code");
        error.optString("message");

        // The privacy code, matched without regard to case, shows the empty view and clears any
        // shown items; any other code hides it.
        if ("internal_error.PRIVACY_CAN_NOT_VIEW".equalsIgnoreCase(errorCode)) {
          AlbumActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

          if (AlbumActivity.getAdapter(activity) != null) {
            AlbumActivity.getAdapter(activity).clear();
          }
        } else {
          if (AlbumActivity.getEmptyView(activity) != null) {
            AlbumActivity.getEmptyView(activity).setVisibility(View.GONE);
          }
        }
      } catch (JSONException e) {
        // A body that is not JSON, or lacks "error", also hides the empty view.
        e.printStackTrace();

        if (AlbumActivity.getEmptyView(activity) != null) {
          AlbumActivity.getEmptyView(activity).setVisibility(View.GONE);
        }
      }
    }
  }
}
