/*
 * Advances the banner pager on a timer: each message's what holds the page index it was scheduled
 * for, and handling it reschedules the next step on the activity's uiHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.ADActivity;

public final class AdRotateHandler extends Handler {
  final ADActivity activity;

  public AdRotateHandler(ADActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // what -1 is dropped without rescheduling, which ends the cycle.
    if (msg.what == -1) {
      return;
    }

    int position = activity.viewPager.getCurrentItem();

    FocusPicItem item = ADActivity.getItem(position);

    // If the pager has moved since scheduling (for example, scheduled for 1 but now on 2), the
    // timer restarts from the current page instead of advancing.
    if (position != msg.what) {
      activity.uiHandler.sendEmptyMessageDelayed(position, (item.displaySeconds * 1000));
    } else {

      // Wraps at the end: with 3 items, position 2 becomes 3 and then 0.
      position++;
      if (position >= ADActivity.getItemCount()) {
        position = 0;
      }

      if (item != null) {
        activity.viewPager.setCurrentItem(position);
        activity.uiHandler.sendEmptyMessageDelayed(position, item.displaySeconds * 1000);
      }
    }
  }
}
