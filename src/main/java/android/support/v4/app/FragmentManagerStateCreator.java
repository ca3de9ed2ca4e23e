/*
 * Parcelable creator that rebuilds a FragmentManagerState from a parcel and allocates typed
 * FragmentManagerState arrays for unparceling.
 */
package android.support.v4.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentManagerStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new FragmentManagerState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FragmentManagerState[size];
	}
}
