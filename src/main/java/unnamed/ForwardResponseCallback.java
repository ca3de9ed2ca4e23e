/*
 * Turns the forward request's outcome into an empty message for the activity's forwardHandler,
 * with what 0 for success and -1 for failure.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.UserForwardActivity;

public final class ForwardResponseCallback extends ApiCallback {
    final UserForwardActivity activity;

    public ForwardResponseCallback(UserForwardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        // Only the code reaches the handler. The response body and any exception are dropped here.
        activity.forwardHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception) {
        activity.forwardHandler.sendEmptyMessage(-1);
    }
}
