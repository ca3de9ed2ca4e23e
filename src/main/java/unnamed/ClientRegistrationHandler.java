/*
 * Registers and unregisters clients in the service's entries from incoming messages, keyed by
 * arg1; any other message code goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.service.NotificationService;

public final class ClientRegistrationHandler extends Handler {

  final NotificationService service;

  public ClientRegistrationHandler(NotificationService service) {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // The key is arg1 as decimal text, e.g. arg1 7 gives "7", and case 2 has to send the same
        // arg1 to remove it.
        service.entries.put("" + msg.arg1, msg.replyTo);
        break;
      case 2:
        service.entries.remove("" + msg.arg1);
        break;
      default:
        super.handleMessage(msg);
    }
  }
}
