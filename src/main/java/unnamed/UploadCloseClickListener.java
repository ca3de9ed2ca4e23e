/*
 * Finishes the upload activity on any click, with no confirmation, unlike the cancel button that
 * opens the exit dialog.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.UploadImageActivity;

public final class UploadCloseClickListener implements android.view.View.OnClickListener {
    final UploadImageActivity activity;

    public UploadCloseClickListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
