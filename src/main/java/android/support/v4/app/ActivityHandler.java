package android.support.v4.app;

import android.os.Handler;
import android.os.Message;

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
            // What 1 calls doReallyStop(false) only while mStopped is true.
            case 1:
                if (activity.mStopped) {
                    activity.doReallyStop(false);
                }
                break;

            // What 2 calls dispatchResume() and then execPendingActions() on mFragments, in that order.
            case 2:
                activity.mFragments.dispatchResume();
                activity.mFragments.execPendingActions();
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
