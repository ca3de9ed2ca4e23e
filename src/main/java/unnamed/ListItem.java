/*
 * Declares the abstract contract of a list entry: id, value, enabled flag, Parcelable.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ListItem {
	
	public abstract int getId();
	public abstract Object getValue();
	public abstract boolean isEnabled();
	public abstract Parcelable getParcel();
	

}
