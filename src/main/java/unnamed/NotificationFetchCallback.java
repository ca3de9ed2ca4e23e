/*
 * Handles the notice-fetch response. It parses response.data, drops a notice whose endtime has
 * passed, and records the fetch time in the app's private preferences. It shows the notice through
 * NotificationService only when its id is greater than the last id stored, so a given id is shown
 * at most once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.j.service.NotificationService;

import org.json.JSONObject;

final class NotificationFetchCallback extends ApiCallback {

  final NotificationFetchHandler parentHandler;

  NotificationFetchCallback(NotificationFetchHandler parentHandler, Context context) {
    super(context);
    this.parentHandler = parentHandler;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    // A null body returns before preferences are touched, so lasttimegetnotification is not
    // updated.
    if (request.getResponseBody() == null)
      return;

    String notice = "";
    long noticeId = 0;
    try {
      JSONObject json = new JSONObject(request.getResponseBody());
      JSONObject response = json.getJSONObject("response");
      JSONObject data = response.getJSONObject("data");
      long endTime = data.optLong("endtime");
      // endtime is compared with now in milliseconds; a missing endtime reads as 0 and also
      // returns here.
      if (endTime < System.currentTimeMillis())
        return;

      noticeId = data.optLong("id", 0);
      notice = data.optString("content");
    } catch (Exception e) {
      // After a parse error the defaults remain (noticeId 0, empty notice), and because a stored
      // lastidget of 0 or more is not below 0, only the time stamp gets written.
      e.printStackTrace();
    }

    long now = System.currentTimeMillis();
    SharedPreferences preferences = parentHandler.notificationService.getSharedPreferences(
        "renren_j_preference", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong("lasttimegetnotification", now);
    // A repeated or older id commits only the time stamp, e.g. stored 12 and fetched 12 return
    // here without showing anything.
    if (preferences.getLong("lastidget", 0) >= noticeId) {
      editor.commit();
      return;
    }
    editor.putLong("lastidget", noticeId);
    editor.commit();

    NotificationService.showNotification(parentHandler.notificationService, notice);
  }

  @Override
  public final void onFailure(HttpRequest request, Exception e) {
    if (e != null)
      e.printStackTrace();
  }
}
