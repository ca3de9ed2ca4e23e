/*
 * Passes the body of the profile info request to the activity's updateHandler in a bundle under
 * "response". arg1 is 1 on success and 0 if bundling the body throws, matching what
 * ProfileLoadHandler checks. onFailure sends nothing, so a failed request leaves the screen
 * without an update.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.ProfileActivity;

public final class ProfileRequestCallback extends ApiCallback
{
	final ProfileActivity activity;

	/**
	 * 请求服务器获取基本信息
	 */
	public ProfileRequestCallback(final ProfileActivity activity, final android.content.Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final HttpRequest request) {
		final Bundle bundle = new Bundle();
		final Message message = activity.updateHandler.obtainMessage();

		try {
			bundle.putString("response", request.getResponseBody());
			message.setData(bundle);
			message.arg1 = 1;
		} catch (Exception exception) {
			exception.printStackTrace();
			message.arg1 = 0;
		}
		activity.updateHandler.sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest request, final Exception exception) {}
}
