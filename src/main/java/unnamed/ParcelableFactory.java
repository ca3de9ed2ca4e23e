package unnamed;

import android.os.Parcel;

/**
 * 用于构建{@link android.os.Parcelable}实例的回调接口. 
 * 
 * 回调方法包括从一个 {@link Parcel} 创建实例方法和按需求获取实例数组的方法.
 */
public interface ParcelableFactory
{
	/**
	 * 从 {@link Parcel} 创建一个新实例.
	 * 
	 * @param in 对应反序列化的 {@link Parcel}
	 * @return Object 一个Object实例的新实例
	 */
	Object createFromParcel(Parcel in);
	
	/**
	 * {@link android.os.Parcelable.Creator#newArray(int)} 方法实现.
	 * 
	 * @param size 需要创建数组的大小
	 * @return 上面{@code size}参数大小的Object构成的数组
	 */
	Object[] newArray(int size);
}
