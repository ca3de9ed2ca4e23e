/*
 * Shows categories as an expandable list. Each group is a CategoryNode whose root TagItem supplies
 * the header's name and icon. All of a group's children appear together in one child row, laid out
 * as a 4-column grid through ImageGridAdapter. Groups arrive through setGroups, which triggers a
 * refresh. The activity, inflater and imageLoader fields are package-visible because the grid
 * adapter and its listeners use them to inflate cells, load images and open the next screen.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.api.XoaImage;
import com.meltavex.j.widget.ScrollGridView;

import java.util.List;

public final class CategoryExpandableAdapter extends
        BaseExpandableListAdapter {
    Activity activity;
    /**
     * Null until setGroups is called. getGroupCount then returns 0, but the other group lookups
     * would throw.
     */
    private List groups;
    LayoutInflater inflater;
    ImageLoader imageLoader;

    public CategoryExpandableAdapter(final Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = new ImageLoader(activity);
    }

    private TagItem getGroupTag(final int groupPosition) {
        return ((CategoryNode) groups.get(groupPosition)).root;
    }

    public final void cancelLoading() {
        if (imageLoader != null) {
            imageLoader.clear();
        }
    }

    public final void setGroups(List groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null when the group has no children; otherwise it indexes into the children list
     * directly.
     */
    public final Object getChild(int groupPosition, int childPosition) {
        List children = ((CategoryNode) groups.get(groupPosition)).children;
        return ViewUtils.isEmpty(children) ? null
                : children.get(childPosition);
    }

    /**
     * Reads the child's TagItem id directly. The list only asks for position 0, because
     * getChildrenCount reports at most one child row.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return ((TagItem) ((CategoryNode) groups.get(groupPosition)).children
                .get(childPosition)).id;
    }

    /**
     * Builds a group's single child row: all of the group's children go into a fresh
     * ImageGridAdapter, which shows at most 8 of them.
     */
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_child_item, null);
        }
        ScrollGridView categoryGridView = (ScrollGridView) convertView
                .findViewById(R.id.category_image_girdview);
        categoryGridView.setNumColumns(4);
        categoryGridView.setGravity(Gravity.CENTER);
        categoryGridView.setSelector(R.color.transparent);
        // A new grid adapter on every bind keeps a recycled row from showing another group's tags.
        ImageGridAdapter adapter = new ImageGridAdapter(this);
        categoryGridView.setAdapter(adapter);
        adapter.setItems(((CategoryNode) groups.get(groupPosition)).children);
        return convertView;
    }

    /**
     * Returns 1 instead of the number of children, because all children share one grid row; 0
     * hides the row for a group with no children.
     */
    public final int getChildrenCount(int groupPosition) {
        return ViewUtils.isEmpty(((CategoryNode) groups.get(groupPosition)).children) ? 0
                : 1;
    }

    public final Object getGroup(int groupPosition) {
        return this.getGroupTag(groupPosition);
    }

    public final int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return ((CategoryNode) groups.get(groupPosition)).root.id;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        DebugLog.debug(groupPosition);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.category_group_item,
                    null);
        }
        TagItem tag = this.getGroupTag(groupPosition);
        ImageView categoryIconView = (ImageView) convertView
                .findViewById(R.id.category_title_icon_imageview);
        TextView categoryNameTextView = (TextView) convertView
                .findViewById(R.id.category_title_tv);
        ImageView categoryRightView = (ImageView) convertView
                .findViewById(R.id.category_title_right_btn);
        if (isExpanded) {
            categoryRightView
                    .setBackgroundResource(R.drawable.icon_tab_1_2_item_upBtn);
        } else {
            categoryRightView
                    .setBackgroundResource(R.drawable.icon_tab_1_2_item_nextBtn);
        }
        categoryNameTextView.setText(tag.catName);
        String url = "";

        // Picks an image index by screen size: SCREEN_M uses index 2, SCREEN_H index 1 and
        // SCREEN_X index 0. Any other size leaves url as "". If images is null or too short, the
        // exception falls back to tag.picUrl; for example, a tag with two images on a SCREEN_M
        // device loads picUrl.
        try {
            if (ViewUtils.getScreenSize() == ScreenSize.SCREEN_M) {
                url = ((XoaImage) tag.images.get(2)).getUrl();
            } else if (ViewUtils.getScreenSize() == ScreenSize.SCREEN_H) {
                url = ((XoaImage) tag.images.get(1)).getUrl();
            } else if (ViewUtils.getScreenSize() == ScreenSize.SCREEN_X) {
                url = ((XoaImage) tag.images.get(0)).getUrl();
            }
        } catch (RuntimeException e) {
            url = tag.picUrl;
        }
        imageLoader.loadImage(url, categoryIconView);
        return convertView;
    }

    /**
     * Group ids come from root TagItem ids and child ids from child TagItem ids, which this
     * reports as stable across data changes.
     */
    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
