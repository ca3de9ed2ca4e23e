/*
 * Routes clicks on the profile screen by view id. The back button closes the screen with a
 * left-to-right slide, and the follow button toggles following. The share and album tabs switch
 * the tab shown; clicks on any other view do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.R;
import com.meltavex.j.ui.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener
{
	final ProfileActivity activity;

	public ProfileClickListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
			case R.id.back_button:
				final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden through the message input's token before finishing.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(ProfileActivity.getMessageInput(activity).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				activity.finish();
				// overridePendingTransition is called right after finish, so these animations
				// replace the default exit transition.
				activity.overridePendingTransition(R.anim.default_fromleft, R.anim.default_toright);
				return;

			case R.id.follow_button:
				ProfileActivity.toggleFollow(activity);
				return;

			case R.id.share_tab:
				ProfileActivity.selectShareTab(activity);
				return;

			case R.id.album_tab:
				ProfileActivity.showAlbumTab(activity);
				return;

			default:
				return;
		}
	}
}
