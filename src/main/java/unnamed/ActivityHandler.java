package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Dispatches UI messages to the held FragmentActivity on the thread of this handler's looper.
 */
public final class ActivityHandler extends Handler {
    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // What 1 calls a(false) only while e is true.
            case 1:
                if (activity.e) {
                    activity.a(false);
                }
                break;

            // What 2 calls k() and then d() on b, in that order.
            case 2:
                activity.b.k();
                activity.b.d();
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
