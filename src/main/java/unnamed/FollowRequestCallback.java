/*
 * Reports the result of a follow or unfollow request to the profile screen's follow handler as a
 * Message. arg1 is 0 on success and 1 on failure. On success, arg2 is 0 after following and 1
 * after unfollowing, which is the encoding FollowResultHandler reads.
 */
package unnamed;

import android.os.Message;

import com.meltavex.j.ui.ProfileActivity;

public final class FollowRequestCallback extends ApiCallback
{
	final ProfileActivity activity;
	/**
	 * True when the request followed the user; it only picks the arg2 value on success.
	 */
	private final boolean follow;

	public FollowRequestCallback(final ProfileActivity activity, final android.content.Context context,
								 final boolean follow) {
		super(context);
		this.activity = activity;
		this.follow = follow;
	}

	@Override
	public final void onSuccess(final HttpRequest request) {
		final Message message = ProfileActivity.getFollowHandler(activity).obtainMessage();
		message.arg1 = 0;
		if (follow) {
			message.arg2 = 0;
		} else {
			message.arg2 = 1;
		}
		ProfileActivity.getFollowHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest request, final Exception exception) {
		final Message message = ProfileActivity.getFollowHandler(activity).obtainMessage();
		// arg2 is left alone here because FollowResultHandler ignores it whenever arg1 is 1.
		message.arg1 = 1;
		ProfileActivity.getFollowHandler(activity).sendMessage(message);
	}
}
