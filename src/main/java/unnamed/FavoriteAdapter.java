/*
 * Backs a list of ProfileSummary rows, each with a follow button whose graphic follows
 * checkedStates, a map from row position to true when that profile is followed. getView binds a
 * row, gives its button a FavoriteClickListener and records the view in views under its position,
 * after removing the entry for the position the recycled view last showed. The listener shows
 * progressDialog and sends the request; FavoriteCallback posts the result to handler, an
 * UpdateHandler, which dismisses the dialog and updates the button in the view found in views.
 * items stays null until the first addItems call, and getCount reports 0 until then.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FavoriteAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    List items = null;
    HashMap views;
    HashMap checkedStates;
    Activity activity;
    // 显示执行关注操作的等待框
    ProgressDialog progressDialog;
    /**
     * Handler() binds to the constructing thread's Looper, so the adapter must be built on a
     * thread that has one.
     */
    Handler handler = new UpdateHandler(this);

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
        this.views = new HashMap();
        this.checkedStates = new HashMap();
        this.progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.progress_message));
    }

    public final ProfileSummary getEntry(int position) {
        return (ProfileSummary) items.get(position);
    }

    public final void clearImageCache() {
        if (imageLoader != null) {
            imageLoader.clear();
        }
    }

    public final void addItems(List list) {
        if (items == null) {
            items = new ArrayList();
        }
        items.addAll(list);
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position) {
        return getEntry(position);
    }

    public final long getItemId(int position) {
        return ((ProfileSummary) items.get(position)).id;
    }

    public final View getView(int index, View convertView, ViewGroup parent) {
        View view = convertView;

            // With a maximum pool size of 9, integer division sets the limit at 4, so 4 or more
            // threads clear the loader before this row queues its load.
            if (imageLoader.getExecutor().getPoolSize() >= imageLoader.getExecutor().getMaximumPoolSize() / 2) {
                imageLoader.clear();
            }

            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
            }

            // 初始化控件
            TextView title = (TextView) view.findViewById(R.id.list_item_title);
            TextView fans = (TextView) view.findViewById(R.id.list_item_fans);
            TextView likeCount = (TextView) view.findViewById(R.id.list_item_recommiss);
            ImageView pic = (ImageView) view.findViewById(R.id.list_item_image);
            Button button = (Button) view.findViewById(R.id.list_item_action);

            ProfileSummary item = (ProfileSummary) items.get(index);
            title.setText(item.name);
            fans.setText(String.valueOf(item.fansCount));
            likeCount.setText(String.valueOf(item.likeCount));

            // A false isFollow leaves any earlier entry, so the state UpdateHandler wrote is kept
            // on redraw.
            if (item.isFollow) {
                checkedStates.put(index, true);
            }

            Boolean checkedState = (Boolean) checkedStates.get(index);
            if (null != checkedState && checkedState) {
                button.setBackgroundResource(R.drawable.xx_but_cancelfollow);
            } else {
                button.setBackgroundResource(R.drawable.xx_but_followed);
            }

            // A reused row shows no picture until its own one loads.
            pic.setImageDrawable(null);
            String picUrl = item.picUrl;
            if (null != picUrl && !picUrl.equals("")) {
                imageLoader.loadImage(picUrl, pic);
            }

            button.setOnClickListener(
                    new FavoriteClickListener(this, index, item));
            try {
                // The tag holds the position this view last showed; dropping that entry keeps
                // UpdateHandler from repainting a row that now shows another profile.
                if (view.getTag() != null) {
                    int previousPosition = (Integer) view.getTag();
                    if (views.containsKey(previousPosition)) {
                        views.remove(previousPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.setTag(index);
            views.put(index, view);

        return view;
    }
}
