/*
 * Rebuilds an XoaComment from a Parcel by reading its fields one after another through
 * XoaComment's static setters; newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.j.api.XoaComment;

public final class CommentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The reads must follow the order and types the comment was written with: long, two
        // strings, long, then three strings. Any difference shifts every later field.
        final XoaComment comment = new XoaComment();
        XoaComment.setId(comment, parcel.readLong());
        XoaComment.setOwner(comment, parcel.readString());
        XoaComment.setContent(comment, parcel.readString());
        XoaComment.setTime(comment, parcel.readLong());
        XoaComment.setOwnerId(comment, parcel.readString());
        XoaComment.setPureHtml(comment, parcel.readString());
        XoaComment.setOwnerPic(comment, parcel.readString());
        return comment;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new XoaComment[size];
    }
}
