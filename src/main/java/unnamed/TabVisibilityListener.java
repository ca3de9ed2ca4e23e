/*
 * Adapts TabVisibilityCallback to the activity: onHide hides the main tab and onShow shows it,
 * both through setMainTabVisible.
 */
package unnamed;

import com.meltavex.j.ui.Tab5Activity;

public final class TabVisibilityListener implements TabVisibilityCallback {
    final Tab5Activity activity;

    public TabVisibilityListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHide() {
        Tab5Activity.setMainTabVisible(activity, false);
    }

    @Override
    public final void onShow() {
        Tab5Activity.setMainTabVisible(activity, true);
    }
}
