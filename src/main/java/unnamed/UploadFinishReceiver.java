/*
 * Receives the upload-finished broadcast. It closes the progress dialog that PublishClickListener
 * opened and relays the outcome to uploadHandler as what 0 or -1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.j.ui.UploadImageActivity;

public final class UploadFinishReceiver extends BroadcastReceiver {
    final UploadImageActivity activity;

    public UploadFinishReceiver(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    	UploadImageActivity.getProgressDialog(activity).dismiss();
        // A broadcast without the isSuc extra counts as success.
        boolean success = intent.getBooleanExtra("isSuc", true);
        // When uploadHandler is null, the dialog still closes but no outcome is relayed.
        if (activity.uploadHandler != null)
            if (success)
                activity.uploadHandler.sendEmptyMessage(0);
            else
                activity.uploadHandler.sendEmptyMessage(-1);
    }
}
