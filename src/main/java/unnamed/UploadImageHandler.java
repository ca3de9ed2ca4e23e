/*
 * Turns upload outcome codes into feedback. Codes 2 and 3 send a broadcast (upload.image.success,
 * or upload.image.fail with isSuc false) and post a notification with last argument 1. Codes 5 and
 * 6 each send a message to the main handler, post a notification with last argument 2 and set
 * Tab5Activity.avatarTapEnabled to true. Any other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meltavex.j.R;
import com.meltavex.j.service.UpLoadImageService;
import com.meltavex.j.ui.Tab5Activity;
import com.meltavex.j.util.ApplicationState;

public final class UploadImageHandler extends Handler {

  final UpLoadImageService uploadService;

  public UploadImageHandler(UpLoadImageService uploadService) {
    this.uploadService = uploadService;
  }

  @Override
  public final void handleMessage(Message msg) {
    Message mainMessage;
    switch (msg.what) {
      case 2:
        Intent sucPhoto = new Intent("upload.image.success");
        uploadService.sendBroadcast(sucPhoto);

        UpLoadImageService.postNotification(uploadService, UpLoadImageService
            .getNotificationManager(uploadService), UpLoadImageService
            .getExtras(uploadService), uploadService.getString(
            R.string.upload_success), 1);
        // Success cancels the same 1 that was passed to postNotification, while case 3 leaves its
        // notification in place.
        UpLoadImageService.getNotificationManager(uploadService).cancel(1);
        break;
      case 3:
        Intent failPhoto = new Intent("upload.image.fail");
        failPhoto.putExtra("isSuc", false);
        uploadService.sendBroadcast(failPhoto);
        UpLoadImageService.postNotification(uploadService,
            UpLoadImageService.getNotificationManager(uploadService),
            UpLoadImageService.getExtras(uploadService), uploadService.getString(
                R.string.upload_fail), 1);
        break;
      case 5:
        // msg.obj must be the String url sent with what 5; it is stored before the main handler is
        // told about the success.
        PrefStore.setPortrait((String) msg.obj);
        mainMessage = ApplicationState.mainHandler.obtainMessage();
        mainMessage.what = 5;
        mainMessage.obj = uploadService.getString(R.string.set_success);
        ApplicationState.mainHandler.sendMessage(mainMessage);
        UpLoadImageService.postNotification(uploadService,
            UpLoadImageService.getNotificationManager(uploadService),
            UpLoadImageService.getExtras(uploadService), uploadService.getString(
                R.string.set_success), 2);
        // As in case 2, the success notification is cancelled right after it is posted, here with
        // 2; case 6 does not cancel.
        UpLoadImageService.getNotificationManager(uploadService).cancel(2);
        // Both head-image outcomes enable the avatar tap again.
        Tab5Activity.avatarTapEnabled = true;
        break;
      case 6:
        mainMessage = ApplicationState.mainHandler.obtainMessage();
        mainMessage.what = 6;
        // Case 6 sends the dialog_yes string as obj, while its notification text is set_fail.
        mainMessage.obj = uploadService.getString(R.string.dialog_yes);
        ApplicationState.mainHandler.sendMessage(mainMessage);
        UpLoadImageService.postNotification(uploadService,
            UpLoadImageService.getNotificationManager(uploadService),
            UpLoadImageService.getExtras(uploadService), uploadService.getString(
                R.string.set_fail), 2);
        Tab5Activity.avatarTapEnabled = true;
        break;
    }
  }
}
