/*
 * Shows a list of XoaComment objects as rows, each with the owner name, formatted time, text and
 * avatar. addComment puts one comment at the front of the held list and addComments appends to its
 * end; both then call notifyDataSetChanged so the list view redraws. The list passed to the
 * constructor is stored as the same reference and changed in place. getView binds each row and
 * tags it with the comment id and owner name, which the shared CommentClickListener reads back on
 * a row click. Taps on the owner name or avatar open a profile through ProfileActivity.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.api.XoaComment;
import com.meltavex.j.ui.ProfileActivity;

import java.util.Date;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    private List comments;
    /**
     * Package-visible so that CommentClickListener can check whether the host is a DetailActivity.
     */
    Activity activity;
    private ImageLoader imageLoader;
    /**
     * One listener serves every row and tells the rows apart only by the tags that getView sets.
     */
    private View.OnClickListener clickListener = new CommentClickListener(this);

    public CommentAdapter(Activity activity, List comments, ImageLoader imageLoader) {
        this.comments = comments;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    public final void addComment(XoaComment comment) {
        if(comment != null) {
            // Any exception from add is swallowed, and notifyDataSetChanged is then skipped.
            try {
                this.comments.add(0, comment);
                this.notifyDataSetChanged();
            } catch (Exception e) {
            }

        }
    }

    public final void addComments(List list) {
        // addAll reports no change for an empty list, so an empty batch triggers no redraw.
        if(list != null && this.comments.addAll(list)) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.comments.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Out-of-range positions give 0 instead of throwing. In range, the id comes from the
        // comment itself: position 2 of a 5-item list returns the third comment's getId().
        return position >= 0 && position < this.comments.size()?((XoaComment)this.comments.get(position)).getId():0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is bound again, to this position's comment.
        if(convertView == null)
            view = LayoutInflater.from(this.activity).inflate(R.layout.comment_item, null);
        {
            TextView ownerView = (TextView)view.findViewById(R.id.p_list_user);
            TextView textView = (TextView)view.findViewById(R.id.p_list_text);
            TextView timeView = (TextView)view.findViewById(R.id.p_list_time);
            XoaComment comment = (XoaComment)this.comments.get(position);
            ownerView.setText(comment.getOwner());
            timeView.setText(DateFormatter.format(new Date(comment.getTime())));
            textView.setText(comment.getPureHtml());
            String avatar = comment.getOwnerPic();
            ImageView avatarView = (ImageView)view.findViewById(R.id.por);
            // With no avatar URL, nothing is loaded and the avatar view stays empty.
            avatarView.setImageDrawable(null);
            if(avatar != null && !avatar.equals("")) {
                this.imageLoader.loadImage(avatar, avatarView);
            }

            View.OnClickListener profileListener = ProfileActivity.createProfileClickListener(this.activity, comment.getOwnerId(), comment.getOwner(), comment.getOwnerPic());
            ownerView.setOnClickListener(profileListener);
            avatarView.setOnClickListener(profileListener);
            // tag_first holds a Long and tag_second a String, and CommentClickListener casts them
            // back to exactly these types.
            view.setTag(R.id.tag_first, Long.valueOf(comment.getId()));
            view.setTag(R.id.tag_second, comment.getOwner());
            view.setOnClickListener(this.clickListener);
        }

        return view;
    }
}
