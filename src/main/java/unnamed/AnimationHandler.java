/*
 * Runs tip-bar show and hide requests on the thread whose looper the handler was built on, so
 * other code can post a message code instead of touching the tip layout itself.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.meltavex.j.ui.Tab5Activity;

/**
 * Animates the tip bar. 222 shows it and 221 hides it, using VISIBLE and INVISIBLE.
 */
public final class AnimationHandler extends Handler {
    final Tab5Activity activity;

    public AnimationHandler(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Showing has no visibility check, so a repeated 222 replays the show animation, while a
        // hide only runs when the bar is currently visible.
        if (message.what == 222) {
            // The animation is attached before the visibility change, so that change plays it.
            Tab5Activity.getTipLayout(activity).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.popshow_anim));
            Tab5Activity.getTipLayout(activity).setVisibility(View.VISIBLE);
        } else if (message.what == 221 && Tab5Activity.getTipLayout(activity).getVisibility() == View.VISIBLE) {
            Tab5Activity.getTipLayout(activity).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.pophidden_anim));
            Tab5Activity.getTipLayout(activity).setVisibility(View.INVISIBLE);
        }
        // Codes other than 222 and 221 change nothing and fall through to the default handling.
        super.handleMessage(message);
    }
}
