package unnamed;

import android.content.Context;

import com.meltavex.j.ui.UserForwardActivity;

/**
 * Maps the HTTP result onto forwardHandler: 0 for success and -1 for failure, matching
 * ForwardResultHandler.
 */
public final class ForwardResponseCallback extends ApiCallback {
    final UserForwardActivity activity;

    public ForwardResponseCallback(UserForwardActivity useractivity, Context context) {
        super(context);
        activity = useractivity;
    }

    @Override
    public final void onSuccess(HttpRequest httprequest) {
        activity.forwardHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(HttpRequest httprequest, Exception exception) {
        activity.forwardHandler.sendEmptyMessage(-1);
    }
}
