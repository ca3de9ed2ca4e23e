/*
 * Shows a feed of GoodsItem entries, each paired with one GoodsComment. getView picks a layout
 * from the item's type and fills two sections: the u_ views with the item's owner, text, time and
 * avatar, and the c_ views with the comment's. Avatars, and the picture on picture rows, come
 * through the adapter's own ImageLoader, which release() clears. Tapping the comment owner opens a
 * profile in both layouts; tapping the item owner does so only in the text layout.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.api.XoaImage;
import com.meltavex.j.ui.ProfileActivity;

import java.util.Date;
import java.util.List;

public final class FeedAdapter extends BaseAdapter {
    private List items;
    private Activity activity;
    private ImageLoader imageLoader;

    public FeedAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
    }

    /**
     * Clears the loader but keeps the field set, so later getView calls go on using the same
     * loader.
     */
    public final void release() {
        if(this.imageLoader != null) {
            this.imageLoader.clear();
        }
    }

    public final void setItems(List items) {
        // Only swaps the reference; nothing redraws until the caller calls notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows show until setItems supplies one.
        return this.items == null?0:this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Always null; rows are built from items directly inside getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Out-of-range positions give 0; otherwise the result is the GoodsItem's own id field.
        return position >= 0 && position < this.items.size()?((GoodsItem)this.items.get(position)).id:0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A new view is inflated for every row, as the rows' two layouts differ by type.
        {
            GoodsItem item = (GoodsItem)this.items.get(position);
            // Both typed branches dereference comment, so items of type 1, 3, 4 or 5 need a
            // non-null comment; only the default branch leaves it untouched.
            GoodsComment comment = item.comment;
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            // Types 1 and 3 use the layout with a picture; types 4 and 5 use the layout without
            // one. Any other type gets an empty row.
            switch(item.type) {
                case 1:
                case 3: {
                    view = inflater.inflate(R.layout.feed_item_picture, null);
                    TextView commentOwnerView = (TextView)view.findViewById(R.id.c_list_user);
                    TextView commentTextView = (TextView)view.findViewById(R.id.c_list_text);
                    TextView commentTimeView = (TextView)view.findViewById(R.id.c_list_time);
                    ImageView commentAvatarView = (ImageView)view.findViewById(R.id.c_por);
                    commentOwnerView.setText(comment.owner);
                    commentTimeView.setText(DateFormatter.format(new Date(comment.time)));
                    commentTextView.setText(comment.pureHtml);
                    String commentAvatar = comment.ownerPic;
                    // TextUtils.isEmpty treats null and "" alike, so both fall back to the default
                    // avatar. That avatar is set as the background, not as the image.
                    if(!TextUtils.isEmpty(commentAvatar)) {
                        this.imageLoader.loadImage(commentAvatar, commentAvatarView);
                    } else {
                        commentAvatarView.setBackgroundResource(R.drawable.feed_default_avatar);
                    }

                    View.OnClickListener commentListener = ProfileActivity.createProfileClickListener(this.activity, String.valueOf(comment.ownerId), comment.owner, comment.ownerPic);
                    commentOwnerView.setOnClickListener(commentListener);
                    commentAvatarView.setOnClickListener(commentListener);
                    TextView ownerView = (TextView)view.findViewById(R.id.u_list_user);
                    TextView timeView = (TextView)view.findViewById(R.id.u_list_time);
                    ImageView avatarView = (ImageView)view.findViewById(R.id.u_por);
                    TextView textView = (TextView)view.findViewById(R.id.u_list_text);
                    ownerView.setText(item.owner);
                    textView.setText(item.pureHtml);
                    // new Date reads the time as milliseconds since the epoch; DateFormatter then
                    // decides the text shown.
                    timeView.setText(DateFormatter.format(new Date(item.time)));
                    String avatar = item.ownerPic;
                    if(!TextUtils.isEmpty(avatar)) {
                        this.imageLoader.loadImage(avatar, avatarView);
                    } else {
                        avatarView.setBackgroundResource(R.drawable.feed_default_avatar);
                    }

                    ImageView pictureView = (ImageView)view.findViewById(R.id.u_image);
                    // Stays null unless the lookup below succeeds.
                    String pictureUrl = null;

                    try {
                        // The picture is the entry at index 3 of item.images. The lookup throws,
                        // and the exception is swallowed, in each of these cases: images is null,
                        // the list has fewer than four entries, or the entry is null or not an
                        // XoaImage. pictureUrl then stays null and pictureView is not loaded.
                        pictureUrl = ((XoaImage)item.images.get(3)).getUrl();
                    } catch (Exception e) {
                    }

                    if(!TextUtils.isEmpty(pictureUrl)) {
                        this.imageLoader.loadImage(pictureUrl, pictureView);
                    }
                    break;
                }
                case 4:
                case 5: {
                    // Fills the same c_ and u_ view ids as the picture layout, but has no u_image.
                    // Here the item owner's name and avatar also get a profile listener.
                    view = inflater.inflate(R.layout.feed_item_text, null);
                    TextView commentOwnerView = (TextView)view.findViewById(R.id.c_list_user);
                    TextView commentTextView = (TextView)view.findViewById(R.id.c_list_text);
                    TextView commentTimeView = (TextView)view.findViewById(R.id.c_list_time);
                    ImageView commentAvatarView = (ImageView)view.findViewById(R.id.c_por);
                    commentOwnerView.setText(comment.owner);
                    commentTimeView.setText(DateFormatter.format(new Date(comment.time)));
                    commentTextView.setText(comment.pureHtml);
                    View.OnClickListener commentListener = ProfileActivity.createProfileClickListener(this.activity, String.valueOf(comment.ownerId), comment.owner, comment.ownerPic);
                    commentOwnerView.setOnClickListener(commentListener);
                    commentAvatarView.setOnClickListener(commentListener);
                    String commentAvatar = comment.ownerPic;
                    if(!TextUtils.isEmpty(commentAvatar)) {
                        this.imageLoader.loadImage(commentAvatar, commentAvatarView);
                    } else {
                        DebugLog.log("没头像");
                        commentAvatarView.setBackgroundResource(R.drawable.feed_default_avatar);
                    }

                    TextView ownerView = (TextView)view.findViewById(R.id.u_list_user);
                    TextView timeView = (TextView)view.findViewById(R.id.u_list_time);
                    ImageView avatarView = (ImageView)view.findViewById(R.id.u_por);
                    TextView textView = (TextView)view.findViewById(R.id.u_list_text);
                    ownerView.setText(item.owner);
                    textView.setText(item.pureHtml);
                    timeView.setText(DateFormatter.format(new Date(item.time)));
                    String avatar = item.ownerPic;
                    if(!TextUtils.isEmpty(avatar)) {
                        this.imageLoader.loadImage(avatar, avatarView);
                    } else {
                        DebugLog.log("没头像");
                        avatarView.setBackgroundResource(R.drawable.feed_default_avatar);
                    }

                    // item.ownerId is passed as is, while comment.ownerId above goes through
                    // String.valueOf first.
                    View.OnClickListener ownerListener = ProfileActivity.createProfileClickListener(this.activity, item.ownerId, item.owner, item.ownerPic);
                    ownerView.setOnClickListener(ownerListener);
                    avatarView.setOnClickListener(ownerListener);
                    break;
                }
                default:
                    view = new View(this.activity);
                    break;
            }
        }

        return view;
    }
}
