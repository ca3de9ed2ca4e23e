package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基于 {@link android.os.Parcelable.Creator} 方法一致的 {@link ParcelableFactory} 对象包裹实现.
 *
 *
 * @see android.os.Parcel
 * @see android.os.Parcelable
 */
public final class ParcelableCreatorAdapter implements Parcelable.Creator
{
	/**
	 * Both methods pass through unchanged, so the factory decides the element type and the array
	 * type. A null factory fails on first use.
	 */
	private final ParcelableFactory factory;
	
	/**
     * 创建适配一个 {@link ParcelableCreatorAdapter} 到 {@link ParcelableFactory}.
     *
     * @param aFactory 需要转换的 {@link ParcelableFactory} 对象
     */
	public ParcelableCreatorAdapter(ParcelableFactory aFactory) {
		this.factory = aFactory;
	}
	
	@Override
	public final Object createFromParcel(Parcel source) {
		return factory.createFromParcel(source);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return factory.newArray(size);
	}
}
