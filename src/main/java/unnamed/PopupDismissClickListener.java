/*
 * Closes a ConfirmDialog and the forward activity together on click, then plays the same slide
 * transition used when going back to the main screen.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.UserForwardActivity;

public final class PopupDismissClickListener implements android.view.View.OnClickListener {
    final UserForwardActivity activity;
    private final ConfirmDialog popup;

    public PopupDismissClickListener(UserForwardActivity activity, ConfirmDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        activity.finish();
        // Called right after finish, so the custom slide replaces the default exit animation.
        activity.overridePendingTransition(R.anim.default_fromright, R.anim.default_toleft);
    }
}
