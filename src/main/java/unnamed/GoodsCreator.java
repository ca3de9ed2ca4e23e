/*
 * Recreates an XoaGoods from a Parcel that carries it as one JSON string. If the string does not
 * parse, the error is printed and null is returned in place of the goods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.j.api.XoaGoods;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsCreator implements Parcelable.Creator {
    private static XoaGoods parseGoods(final Parcel parcel) {
        XoaGoods goods = null;
        try {
            final JSONObject json = new JSONObject(parcel.readString());
            goods = new XoaGoods(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goods;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return parseGoods(parcel);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new XoaGoods[size];
    }
}
