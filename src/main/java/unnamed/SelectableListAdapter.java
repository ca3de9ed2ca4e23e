/*
 * Lists MessageItem rows with sender name, formatted time, message text and head picture, plus a
 * checkbox shown only in selection mode. Check states live in the static checkedMap, keyed by
 * message id and written by CheckedChangeListener, so they are shared by every instance and
 * survive row recycling. getView detaches the old listener before setting the box from the map,
 * then attaches a new one, so restoring a state is never recorded as a change. The ImageLoader is
 * supplied by the caller.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.ui.ProfileActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SelectableListAdapter extends BaseAdapter {
    private List items;
    private Activity activity;
    private ImageLoader imageLoader;

    private boolean selectionMode = false;
    /**
     * Missing keys count as unchecked; only a true value checks a box.
     */
    public static Map checkedMap = new HashMap();

    public SelectableListAdapter(Activity activity, List items,
                                 ImageLoader loader) {
        this.items = items;
        this.activity = activity;
        this.imageLoader = loader;
    }

    private MessageItem getEntry(int position) {
        // Returns null when no list is set rather than throwing.
        return items == null ? null : (MessageItem) items.get(position);
    }

    public final void clearImageCache() {
        if (imageLoader != null) {
            imageLoader.clear();
        }
    }

    public final void setItems(List entryList) {
        items = entryList;
    }

    /**
     * Takes effect row by row as getView runs again; rows already shown keep their checkbox
     * visibility until redrawn.
     */
    public final void setSelectionMode(boolean mode) {
        selectionMode = mode;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position) {
        return getEntry(position);
    }

    public final long getItemId(int position) {
        // Out-of-range positions return 0, e.g. -1 or 3 in a 3-item list.
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        return ((MessageItem) items.get(position)).id;
    }

    public final View getView(final int index, View convertView, ViewGroup parent) {
        View currentView = convertView;
        // A recycled row is bound again, to this position's message and the current mode.
        if (convertView == null)
            currentView = LayoutInflater.from(activity).inflate(R.layout.message_item, null);
        {
            // Controls are looked up on every bind, as this adapter keeps no holder.
            TextView title = (TextView) currentView.findViewById(R.id.message_title);
            TextView content = (TextView) currentView.findViewById(R.id.message_content);
            TextView time = (TextView) currentView.findViewById(R.id.message_time);
            ImageView pic = (ImageView) currentView.findViewById(R.id.message_image);
            CheckBox checkBox = (CheckBox) currentView
                    .findViewById(R.id.message_checkbox);

            MessageItem entry = getEntry(index);
            title.setText(entry.fromName);
            time.setText(DateFormatter.format(new Date(entry.time)));

            // INVISIBLE rather than GONE keeps the checkbox's space, so the row's layout is the
            // same in both modes.
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.INVISIBLE);
            }

            Boolean checkState = (Boolean) checkedMap.get(entry.id);
            checkBox.setOnCheckedChangeListener(null); // a recycled row's, not to be told
            if (null != checkState && checkState) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // The new listener writes changes under this row's message id.
            checkBox.setOnCheckedChangeListener(
                    new CheckedChangeListener(this, entry));

            // The getter is tied to this row's content view and is only used on the HTML path.
            MessageImageGetter imageGetter = new MessageImageGetter(activity, content);
            String text = entry.content;
            // Only text containing the escaped markers &gt; or &lt; is parsed as HTML; content
            // must not be null.
            if (text.contains("&gt;") || text.contains("&lt;")) {
                content.setText(
                        Html.fromHtml(entry.content, imageGetter, null));
            } else {
                content.setText(text);
            }

            String headPic = entry.headPic;
            if (headPic != null && !headPic.equals("")) {
                imageLoader.loadImage(headPic, pic);
            }

            // 设置头像和昵称的点击事件，进入profile页面
            View.OnClickListener profileClickListener =
                    ProfileActivity.createProfileClickListener(activity,
                            entry.fromId + "",
                            entry.fromName, entry.headPic);

            title.setOnClickListener(profileClickListener);
            pic.setOnClickListener(profileClickListener);
        }
        return currentView;
    }
}
