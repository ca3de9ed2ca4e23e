package unnamed;

import com.meltavex.j.ui.WelcomeActivity;

/**
 * Leaves the welcome screen for the main screen.
 */
public final class GuideRedirectRunnable implements Runnable {
	final WelcomeActivity activity;

	public GuideRedirectRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Running this only calls openMainActivity, and it can be posted with a delay or from another
	 * thread.
	 */
	@Override
	public final void run() {
		WelcomeActivity.openMainActivity(activity);
	}
}
