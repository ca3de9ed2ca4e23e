package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps fragments alive across pages by detaching rather than removing, and batches all changes
 * into one transaction until finishUpdate.
 */
public abstract class TabPagerAdapter extends PagerAdapterBase
{
	private final FragmentManagerHelper fragmentManager;
	private FragmentTransactionHelper curTransaction = null;
	private Fragment currentPrimaryItem = null;

	/**
	 * Example: container id 5 and index 2 give "android:switcher:5:2", which is how an existing
	 * fragment is found again.
	 */
	private static String makeFragmentTag(int viewId, int index) {
		return "android:switcher:" + viewId + ":" + index;
	}

	public TabPagerAdapter(final FragmentManagerHelper fragmentManagerHelper) {
		this.fragmentManager = fragmentManagerHelper;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		final String tag = makeFragmentTag(container.getId(), position);
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		// A fragment already known under the tag is reattached; otherwise a new one from getItem
		// is added under the same tag.
		if (fragment != null) {
			curTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			curTransaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), position));
		}

		// Every page but the current primary one starts with both flags off; setPrimaryItem turns
		// them on.
		if (fragment != currentPrimaryItem) {
			fragment.a(false);
			fragment.b(false);
		}
		return fragment;
	}

	public abstract Fragment getItem(int position);

	@Override
	public final void finishUpdate() {
		if (this.curTransaction != null) {
			this.curTransaction.commit();
			this.curTransaction = null;
			// Runs pending work at once so fragment views exist before the pager asks
			// isViewFromObject.
			this.fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public final void destroyItem(final Object obj) {
		if (this.curTransaction == null) {
			this.curTransaction = this.fragmentManager.beginTransaction();
		}
		this.curTransaction.detach((Fragment) obj);
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object obj) {
		return ((Fragment) obj).j() == view;
	}

	@Override
	public final void setPrimaryItem(final Object obj) {
		final Fragment newF = (Fragment) obj;
		// Only a change of primary item flips flags: the old one off, the new one on; null clears
		// the primary.
		if (newF != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.a(false);
				currentPrimaryItem.b(false);
			}

			if (newF != null) {
				newF.a(true);
				newF.b(true);
			}

			currentPrimaryItem = newF;
		}
	}
}
