/*
 * Adapts a ParcelableFactory to Parcelable.Creator by forwarding both creation calls to the
 * factory unchanged. This lets a CREATOR be built from a factory such as
 * ViewPagerSavedStateCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} 创建实现{@link ParcelableFactory}对象适配器. 
 */
public final class ParcelableCreatorWrapper implements Parcelable.Creator
{
	final ParcelableFactory factory;
	
	/**
	 * 建立一个实现ParcelableFactory对象适配器.
	 * @param aFactory 需要适配的实例
	 */
	public ParcelableCreatorWrapper(ParcelableFactory aFactory) {
		this.factory = aFactory;
	}
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return factory.createFromParcel(in);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return factory.newArray(size);
	}
}
