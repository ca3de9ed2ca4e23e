/*
 * Renders a feed of LiveFeedItem rows, each with the actor name, a formatted time, HTML action
 * text, comment and like counts, an avatar and a photo. Each inflated row gets a ViewHolder as its
 * tag, so rebinding a recycled row skips the findViewById lookups. Images go through the adapter's
 * own ImageLoader, which is cleared whenever its pool has reached half its maximum size. Tapping
 * the actor name or avatar opens the actor's profile.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.text.Html;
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

public final class LiveFeedAdapter extends BaseAdapter {
    private List items;
    private Activity activity;
    private ImageLoader imageLoader;

    public LiveFeedAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    public final void setItems(List list) {
        items = list;
    }

    public final int getCount() {
        // No null check: a null list throws here.
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Out-of-range positions give 0 instead of throwing, e.g. position 5 in a 5-item list.
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        return ((LiveFeedItem) items.get(position)).id;
    }

    public final View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The byte argument only selects ViewHolder's non-private constructor.
            holder = new ViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.feed_item2, null);

            holder.title = (TextView) convertView
                    .findViewById(R.id.feed_title_text);
            holder.content = (TextView) convertView
                    .findViewById(R.id.feed_content_text);
            holder.time = (TextView) convertView
                    .findViewById(R.id.feed_time);
            holder.commentCount = (TextView) convertView
                    .findViewById(R.id.list_item_fans);
            holder.likeCount = (TextView) convertView.findViewById(R.id.like_count);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.feed_avatar_image);
            holder.photo = (ImageView) convertView
                    .findViewById(R.id.feed_photo_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a maximum pool size of 9, integer division sets the limit at 4 threads.
        if (imageLoader.getExecutor().getPoolSize() >= imageLoader.getExecutor().getMaximumPoolSize() / 2) {
            imageLoader.clear();
        }

        LiveFeedItem current = (LiveFeedItem) items.get(index);
        holder.title.setText(current.actor);
        // time is taken as milliseconds since the epoch, as Date(long) expects.
        holder.time.setText(DateFormatter.format(new Date(current.time)));
        // action is parsed as HTML, so its tags render and its entities are decoded.
        holder.content.setText(Html.fromHtml(current.action));
        holder.commentCount.setText(current.commentCount + "");
        holder.likeCount.setText(current.likeCount + "");

        String headPic = current.actorPic;
        // A recycled row shows the layout's placeholders until its own images load.
        holder.avatar.setImageResource(R.drawable.feed_default_avatar);
        holder.photo.setImageResource(R.drawable.flow_image_placeholder);
        if (null != headPic && !headPic.equals("")) {
            imageLoader.loadImage(headPic, holder.avatar);
        }

        String picUrl;
        // Takes the first image's URL; an empty or null list throws, is logged and falls back to
        // picUrl.
        try {
            picUrl = ((XoaImage) current.images.get(0)).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
            picUrl = current.picUrl;
        }
        // If neither URL is usable the photo keeps the placeholder set above.
        if (null != picUrl && !picUrl.equals("")) {
            imageLoader.loadImage(picUrl, holder.photo);
        }

        // 设置头像和昵称的点击事件，进入profile页面
        View.OnClickListener profileClickListener =
                ProfileActivity.createProfileClickListener(activity,
                        current.actorId + "", current.actor,
                        current.actorPic);
        holder.title.setOnClickListener(profileClickListener);
        holder.avatar.setOnClickListener(profileClickListener);

        return convertView;

    }
  
}
