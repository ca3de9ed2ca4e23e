/*
 * ParcelableFactory for ViewPager saved state. Reading delegates to the support library's
 * SavedState.CREATOR, and new arrays are typed ViewPager.SavedState arrays.
 */
package unnamed;

import android.os.Parcel;

import android.support.v4.view.ViewPager;

public final class ViewPagerSavedStateCreator implements ParcelableFactory {
	@Override
	public final Object createFromParcel(Parcel in) {
		return ViewPager.SavedState.CREATOR.createFromParcel(in);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new ViewPager.SavedState[size];
	}
}
