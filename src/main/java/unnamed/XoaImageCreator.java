/*
 * Rebuilds an XoaImage from a Parcel for Parcelable reading; the reads must keep the same order
 * and types as the writes, or the fields shift and take each other's values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.j.api.XoaImage;

/**
 * Reads fields in the order type, width, height, url, as XoaImage.writeToParcel writes them.
 */
public final class XoaImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final XoaImage image = new XoaImage();
        XoaImage.setType(image, parcel.readString());
        XoaImage.setWidth(image, parcel.readInt());
        XoaImage.setHeight(image, parcel.readInt());
        XoaImage.setUrl(image, parcel.readString());
        return image;
    }

    @Override
    public final Object[] newArray(final int size) {
        // Gives a typed XoaImage array for the platform to fill when it reads several images at
        // once.
        return new XoaImage[size];
    }
}
