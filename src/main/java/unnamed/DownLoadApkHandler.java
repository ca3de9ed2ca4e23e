/*
 * Turns download status codes into feedback for the user. For each handled code it sends a message
 * to the app's background handler, with the same what code and a localized string, and then posts
 * a notification with that string through the download service. Code 2 first stores msg.obj
 * through PrefStore.setPortrait and sets start_download to 2 in the service extras. Codes 3, 5 and
 * 6 each send their own download string and then cancel notification id 4. Any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.R;
import com.meltavex.j.service.DownLoadApkService;
import com.meltavex.j.util.ApplicationState;

public final class DownLoadApkHandler extends Handler {

  final DownLoadApkService downloadService;

  public DownLoadApkHandler(DownLoadApkService downloadService) {
    this.downloadService = downloadService;
  }

  @Override
  public final void handleMessage(Message msg) {
    Message toastMessage;
    switch (msg.what) {
      case 2:
        // msg.obj must be a String or this cast throws ClassCastException; it is stored before any
        // feedback is sent.
        PrefStore.setPortrait((String) msg.obj);
        // obtainMessage takes a pooled Message already bound to backgroundHandler, so sendMessage
        // delivers it on that handler's thread.
        toastMessage = ApplicationState.backgroundHandler.obtainMessage();
        toastMessage.what = 2;
        toastMessage.obj = downloadService.getString(R.string.download_start);
        ApplicationState.backgroundHandler.sendMessage(toastMessage);
        // This is written before postNotification so that the extras passed to it already hold
        // start_download = 2.
        DownLoadApkService.getExtras(downloadService).putInt("start_download", 2);
        DownLoadApkService.postNotification(downloadService, DownLoadApkService.getNotificationManager(),
            DownLoadApkService.getExtras(downloadService),
            downloadService.getString(R.string.download_start));
        break;
      case 3:
        toastMessage = ApplicationState.backgroundHandler.obtainMessage();
        toastMessage.what = 3;
        toastMessage.obj = downloadService.getString(R.string.download_fail);
        ApplicationState.backgroundHandler.sendMessage(toastMessage);
        DownLoadApkService.postNotification(downloadService, DownLoadApkService.getNotificationManager(),
            DownLoadApkService.getExtras(downloadService),
            downloadService.getString(R.string.download_fail));
        // Id 4 is cancelled right after the post in each of cases 3, 5 and 6, while case 2 leaves
        // id 4 alone.
        DownLoadApkService.getNotificationManager().cancel(4);
        break;
      case 5:
        toastMessage = ApplicationState.backgroundHandler.obtainMessage();
        toastMessage.what = 5;
        toastMessage.obj = downloadService.getString(R.string.download_no_sd);
        ApplicationState.backgroundHandler.sendMessage(toastMessage);
        DownLoadApkService.postNotification(downloadService, DownLoadApkService.getNotificationManager(),
            DownLoadApkService.getExtras(downloadService),
            downloadService.getString(R.string.download_no_sd));
        DownLoadApkService.getNotificationManager().cancel(4);
        break;
      case 6:
        toastMessage = ApplicationState.backgroundHandler.obtainMessage();
        toastMessage.what = 6;
        toastMessage.obj = downloadService.getString(R.string.download_not_enough_sd);
        ApplicationState.backgroundHandler.sendMessage(toastMessage);
        DownLoadApkService.postNotification(downloadService, DownLoadApkService.getNotificationManager(),
            DownLoadApkService.getExtras(downloadService),
            downloadService.getString(R.string.download_not_enough_sd));
        DownLoadApkService.getNotificationManager().cancel(4);
        break;
    }
  }
}
