/*
 * Any message, whatever its code, starts an asynchronous fetch of the notice URL with toasts
 * disabled. NotificationFetchCallback handles the reply and reaches the service through this
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.service.NotificationService;

public final class NotificationFetchHandler extends Handler {

  final NotificationService notificationService;

  public NotificationFetchHandler(NotificationService notificationService) {
    this.notificationService = notificationService;
  }

  @Override
  public final void handleMessage(Message msg) {
    HttpRequest httpRequest = new HttpRequest();
    httpRequest.setUrl(ApiUrls.getNoticeUrl());
    ApiCallback apiCallback = new NotificationFetchCallback(this, notificationService);
    AsyncHttpRequest httpRequester = new AsyncHttpRequest(httpRequest, apiCallback);
    // Toasts are turned off before execute so that a failed fetch produces no message for the
    // user.
    httpRequester.disableToasts();
    httpRequester.execute();
  }
}
