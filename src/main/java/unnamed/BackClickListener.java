/*
 * Finishes the forward activity on any click of the view this listener is attached to.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.UserForwardActivity;

public final class BackClickListener implements android.view.View.OnClickListener {
    final UserForwardActivity activity;

    public BackClickListener(UserForwardActivity userForwardActivity) {
        activity = userForwardActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
