/*
 * Opens a ProfileActivity for one user on click, passing the uid, uname and porURL strings as
 * extras under keys of the same names.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.ProfileActivity;

public final class ProfileLaunchListener implements View.OnClickListener {

	private final Activity activity;
	private final String uid;
	private final String uname;
	private final String porURL;

	public
	ProfileLaunchListener(final Activity activity, final String uid, final String uname,
						  final String porURL) {
		this.activity = activity;
		this.uid = uid;
		this.uname = uname;
		this.porURL = porURL;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity, ProfileActivity.class);
		intent.putExtra("uid", this.uid);
		intent.putExtra("uname", this.uname);
		intent.putExtra("porURL", this.porURL);
		// setFlags replaces any existing flags. With SINGLE_TOP, a ProfileActivity already at the
		// top of the stack is reused and receives this intent through onNewIntent instead of a new
		// instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.activity.startActivity(intent);
	}
}
