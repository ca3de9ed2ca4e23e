/*
 * Handles the forward result code on the handler's thread. It first dismisses the activity's
 * progress dialog. On -1 it shows a short toast. Any other code shows a result dialog that an
 * outside touch cannot cancel, with buttons that either finish the activity or return to the main
 * screen's share tab.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.meltavex.j.ui.UserForwardActivity;

public final class ForwardResultHandler extends Handler {
    final UserForwardActivity activity;

    public ForwardResultHandler(UserForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
    	UserForwardActivity.getProgressDialog(activity).dismiss();
        // Only -1 is treated as failure. Every other code, including the 0 sent by
        // ForwardResponseCallback, opens the result dialog.
        if (message.what == -1) {
            Toast.makeText(activity.getApplicationContext(), "\u5206\u4EAB\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new Dialog(activity, R.style.ForwardResultDialog);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            // The x and y offsets are zeroed and applied to the dialog before it is shown.
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.show();
            // The content view is set only after show(), and both buttons are then looked up in
            // that window, so the listeners bind to the inflated layout.
            window.setContentView(R.layout.forward_result_dialog);
            ((Button)window.findViewById(R.id.go_on_brower)).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
            ((Button)window.findViewById(R.id.cheak_myshare)).setOnClickListener(new GoHomeClickListener(this, dialog));
        }
    }
}
