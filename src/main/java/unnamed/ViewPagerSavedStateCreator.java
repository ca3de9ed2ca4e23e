package unnamed;

import android.os.Parcel;

import com.meltavex.j.view.viewpager.ViewPager;

public final class ViewPagerSavedStateCreator implements ParcelableFactory {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ViewPager.SavedState(in);
	}
	
	@Override
	public final Object[] newArray(int size) {
		// Arrays are typed as ViewPager.SavedState, not Object.
		return new ViewPager.SavedState[size];
	}
}
