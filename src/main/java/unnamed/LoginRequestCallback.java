/*
 * Reports a login request's outcome to LoginActivity's network handler as an empty message.
 * Success sends 0 after logging the response body, and failure sends 1; these are the codes
 * LoginResultHandler treats as success and plain failure.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.LoginActivity;

public final class LoginRequestCallback extends ApiCallback {
    final LoginActivity activity;

    public LoginRequestCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
	public final void onSuccess(HttpRequest request) {
    	DebugLog.log(request.getResponseBody());
    	LoginActivity.getNetworkHandler(activity).sendEmptyMessage(0);
	}

    @Override
	public final void onFailure(HttpRequest request, Exception exception) {
    	LoginActivity.getNetworkHandler(activity).sendEmptyMessage(1);
	}
}
