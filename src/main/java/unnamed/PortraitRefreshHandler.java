/*
 * On message 5, puts the stored portrait at the front of the user's picture list and refreshes the
 * profile. All other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.Tab5Activity;

public final class PortraitRefreshHandler extends Handler {
    final Tab5Activity activity;

    public PortraitRefreshHandler(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                // Index 0 matters because Tab5ProfileHandler loads pictures.get(0) into the avatar
                // view.
                activity.userInfo.pictures.add(0, PrefStore.getPortrait());
                Tab5Activity.refreshProfileOf(activity);
                break;

            default:
                break;
        }
    }
}
