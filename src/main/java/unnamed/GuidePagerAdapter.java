/*
 * The pager's page count and each page's fragment both come from the activity's active images, so
 * the two agree only while that array stays the same.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meltavex.j.ui.WelcomeActivity;

/**
 * One page for each of the welcome screen's active images.
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter {
	final WelcomeActivity activity;

	public GuidePagerAdapter(WelcomeActivity activity, FragmentManager manager) {
		super(manager);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		return WelcomeActivity.createGuideFragment(activity, position);
	}

	@Override
	public final int getCount() {
		return WelcomeActivity.getActiveImages(activity).length;
	}
}
