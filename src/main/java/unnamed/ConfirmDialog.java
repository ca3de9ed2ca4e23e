package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.j.R;

/**
 * A question with OK and Cancel; Cancel closes it.
 */
public final class ConfirmDialog extends Dialog {

    private final TextView messageView;
    private final Button okButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.confirm_dialog);
        messageView = (TextView) findViewById(R.id.confirm_message);
        okButton = (Button) findViewById(R.id.confirm_ok);
        // Cancel is set once here; only OK's listener changes per show.
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
    }

    /** OK runs okListener, which closes the dialog itself if it should. */
    public void show(String message, View.OnClickListener okListener) {
        messageView.setText(message);
        // Replaces the previous OK listener, so a reused dialog runs only the latest one.
        okButton.setOnClickListener(okListener);
        show();
    }

    /** OK closes the dialog, then runs okListener. */
    public void showConfirm(String message, View.OnClickListener okListener) {
        show(message, v -> {
            // Dismissed before the listener runs, so the listener may show this dialog again.
            dismiss();
            okListener.onClick(v);
        });
    }
}
