/*
 * A thread that checks the Wi-Fi connection about once a second. As soon as a non-zero IP address
 * appears, it sends what 0 to the service's handler, and it gives up after about 30 seconds.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meltavex.j.service.NotificationService;

public final class WifiAddressPoller extends Thread {

  int ipAddress = 0;

  /**
   * Set when the poller is constructed, not when run starts, so any delay before start() counts
   * toward the 30-second limit.
   */
  long startTime = System.currentTimeMillis();

  final NotificationService service;

  public WifiAddressPoller(NotificationService service) {
    this.service = service;
  }

  // Polls for a Wi-Fi IP address for up to 30 seconds.
  @Override
  public final void run() {
    do {
      try {
        WifiManager wifiManager = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ipAddress = wifiInfo.getIpAddress();
        // Zero means no address yet; a found address stays in ipAddress after run returns.
        if (ipAddress != 0) {
          service.handler.sendEmptyMessage(0);
          return;
        }
        // An interrupt during this sleep, like any other exception in the loop, is swallowed, and
        // polling continues until the time limit.
        sleep(1000);
      } catch (Exception e) {
      }
    } while (System.currentTimeMillis() - startTime <= 30000);
  }
}
