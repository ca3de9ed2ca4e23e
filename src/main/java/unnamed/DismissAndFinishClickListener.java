/*
 * Handles the result dialog's go_on_brower button, which ForwardResultHandler wires up: it closes
 * the dialog, then finishes the forward activity reached through that handler.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishClickListener implements android.view.View.OnClickListener {
    final ForwardResultHandler handler;
    private final Dialog dialog;

    DismissAndFinishClickListener(ForwardResultHandler handler, Dialog resultDialog) {
        this.handler = handler;
        dialog = resultDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        handler.activity.finish();
    }
}
