/*
 * Backs a ViewPager with fragments that are created once, then detached and reattached instead of
 * destroyed. instantiateItem and destroyItem queue add, attach and detach steps on one shared
 * FragmentTransaction. finishUpdate commits that transaction and runs it at once. setPrimaryItem
 * gives menu visibility and the user-visible hint only to the current page, and subclasses supply
 * new fragments through getItem.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabPagerAdapter extends PagerAdapter
{
	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	private Fragment currentPrimaryItem = null;

	/**
	 * The tag combines the container id and the position; container 7 and position 2 give
	 * android:switcher:7:2. This lets the FragmentManager find the same page's fragment again.
	 */
	private static String makeFragmentTag(int viewId, int index) {
		return "android:switcher:" + viewId + ":" + index;
	}

	public TabPagerAdapter(final FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		// The transaction is opened lazily and shared by all item calls until finishUpdate commits
		// it.
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		final String tag = makeFragmentTag(container.getId(), position);
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		// A fragment detached by an earlier destroyItem is reattached instead of being rebuilt, so
		// it keeps its state.
		if (fragment != null) {
			curTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			curTransaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), position));
		}

		// A page that is not the primary one starts with its menu and user-visible hint off;
		// setPrimaryItem turns them on for the current page.
		if (fragment != currentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	public abstract Fragment getItem(int position);

	@Override
	public final void finishUpdate(final ViewGroup container) {
		if (this.curTransaction != null) {
			this.curTransaction.commit();
			this.curTransaction = null;
			// executePendingTransactions runs the committed steps right away instead of leaving
			// them queued on the main thread.
			this.fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		if (this.curTransaction == null) {
			this.curTransaction = this.fragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment in the manager under its tag, which is how instantiateItem
		// finds it again later.
		this.curTransaction.detach((Fragment) object);
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// A page matches a view only when that view is the fragment's root view.
		return ((Fragment) object).getView() == view;
	}

	@Override
	public final void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
		final Fragment fragment = (Fragment) object;
		if (fragment != currentPrimaryItem) {
			// The previous primary is null before the first call, and a null object clears the
			// primary without turning on any page.
			if (currentPrimaryItem != null) {
				currentPrimaryItem.setMenuVisibility(false);
				currentPrimaryItem.setUserVisibleHint(false);
			}

			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}

			currentPrimaryItem = fragment;
		}
	}
}
