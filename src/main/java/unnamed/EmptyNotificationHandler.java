/*
 * A Handler bound to a NotificationService that drops every message: handleMessage neither reads
 * the message nor uses the stored service.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.service.NotificationService;

public final class EmptyNotificationHandler extends Handler {

  final NotificationService service;

  public EmptyNotificationHandler(NotificationService service) {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message msg) {

  }
}
