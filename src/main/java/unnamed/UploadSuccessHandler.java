/*
 * Handles the upload outcome on the handler's thread. Only what 0, which UploadFinishReceiver
 * sends on success, does anything. Other codes, including -1, are ignored.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.ui.Tab5Activity;
import com.meltavex.j.ui.UploadImageActivity;
import com.meltavex.j.util.ApplicationState;

public final class UploadSuccessHandler extends Handler {
    final UploadImageActivity activity;

    public UploadSuccessHandler(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
	        case 0:
	            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	            // The saved description draft and its selection range are reset, so the next
	            // upload starts from an empty draft.
	            ApplicationState.getGlobalBundle().putString("upload_des", "");
	            ApplicationState.getGlobalBundle().putInt("upload_des_sel_start", 0);
	            ApplicationState.getGlobalBundle().putInt("upload_des_sel_end", 0);
	            // The share tab and page index 5 are recorded before the main activity is started.
	            Tab5Activity.setShareTabIndex();
	            ApplicationState.getGlobalBundle().putInt("page_index", 5);
	            Intent intent = new Intent(activity, MainActivity.class);
	            // CLEAR_TOP with SINGLE_TOP removes this upload screen from above an existing main
	            // activity instead of creating a new main activity.
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            activity.startActivity(intent);
	            activity.overridePendingTransition(R.anim.default_fromright, R.anim.default_toleft);
	            break;
        }
    }
}
