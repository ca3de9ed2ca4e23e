package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManagerState;

/**
 * Parcelable creator that rebuilds FragmentManagerState objects from a parcel.
 */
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
