/*
 * Runs the delayed hide of the tip bar. Because it sleeps for five seconds, running it on the UI
 * thread would freeze the screen for that long.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.Tab5Activity;

public final class HideBarRunnable implements Runnable {
    final Tab5Activity activity;

    public HideBarRunnable(Tab5Activity activity) {
        this.activity = activity;
    }

    // Hides the tip bar after five seconds if it is still shown.
    @Override
    public final void run() {
        try {
            Thread.sleep(5000L);
            if (Tab5Activity.getTipLayout(activity).getVisibility() == View.VISIBLE) {
                // The hide is posted to uiHandler as code 221 rather than changing the view from
                // this thread.
                activity.uiHandler.sendEmptyMessage(221);
                // The show preference is cleared only when a hide was actually requested, and
                // commit writes it synchronously.
                activity.preferencesEditor.putBoolean("show", false);
                activity.preferencesEditor.commit();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
