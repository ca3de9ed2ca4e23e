/*
 * Dispatches clicks from the profile's four tab buttons. Each one logs a clickprofile analytics
 * event labelled with its tab and then selects that tab on the activity.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.Tab5Activity;
import com.umeng.analytics.MobclickAgent;

public final class ProfileTabClickListener implements android.view.View.OnClickListener {
    final Tab5Activity activity;

    public ProfileTabClickListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ids other than the four buttons match no case, so nothing is logged or selected.
        switch (view.getId()) {
            case R.id.like_btn:
                MobclickAgent.onEvent(activity, "clickprofile", "like");
                // Unlike SwipeGestureListener, this path never calls setActiveTab itself, so any
                // change to the stored tab index depends on the select methods.
                Tab5Activity.selectLikeTab(activity);
                return;

            case R.id.live_btn:
                MobclickAgent.onEvent(activity, "clickprofile", "live");
                Tab5Activity.selectLiveTab(activity);
                return;

            case R.id.focus_btn:
                MobclickAgent.onEvent(activity, "clickprofile", "focus");
                Tab5Activity.selectFocusTab(activity);
                return;

            case R.id.share_btn:
                MobclickAgent.onEvent(activity, "clickprofile", "share");
                Tab5Activity.selectShareTab(activity);
                return;
        }
    }
}
