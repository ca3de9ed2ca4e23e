/*
 * Handles the result dialog's cheak_myshare button. It closes the dialog, records the share tab
 * and page index 5 in shared state, and then starts the main activity.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.ui.Tab5Activity;
import com.meltavex.j.util.ApplicationState;

final class GoHomeClickListener implements android.view.View.OnClickListener {
    final ForwardResultHandler handler;
    private final Dialog dialog;

    GoHomeClickListener(ForwardResultHandler handler, Dialog resultDialog) {
        this.handler = handler;
        dialog = resultDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Tab5Activity.setShareTabIndex();
        // These values are written before startActivity, so they are already in place when the
        // main activity is brought forward.
        ApplicationState.getGlobalBundle().putInt("page_index", 5);
        Intent intent = new Intent(handler.activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP drops the activities above an existing main activity,
        // including the forward screen, instead of creating another main activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handler.activity.startActivity(intent);
        // A right-to-left slide replaces the default transition.
        handler.activity.overridePendingTransition(R.anim.default_fromright, R.anim.default_toleft);
    }
}
