/*
 * Fills the grid inside a category's child row. setItems supplies the TagItems, and at most eight
 * cells are shown. Each cell shows the tag's name and a square icon, with listeners for tap and
 * press highlight. It borrows the inflater, image loader and activity from its
 * CategoryExpandableAdapter parent.
 */
package unnamed;

import com.meltavex.j.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.j.api.XoaImage;

import java.util.List;

final class ImageGridAdapter extends BaseAdapter {
    /**
     * Package-visible so TagClickListener can reach the parent's activity.
     */
    final CategoryExpandableAdapter parent;
    private List items;

    public ImageGridAdapter(final CategoryExpandableAdapter parent) {
        super();
        this.parent = parent;
    }

    private TagItem getItemAt(final int index) {
        return (TagItem) this.items.get(index);
    }

    public final void setItems(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Caps the count at 8; for example, 12 tags show 8 cells and 5 tags show 5. A null list gives
     * 0.
     */
    public final int getCount() {
        int length = this.items == null ? 0 : this.items.size();
        return length < 8 ? length : 8;
    }

    public final Object getItem(final int index) {
        return this.getItemAt(index);
    }

    /**
     * Reads the TagItem id directly, so a position past the list throws.
     */
    public final long getItemId(final int index) {
        return ((TagItem) this.items.get(index)).id;
    }

    public final View getView(final int position, View view,
            final ViewGroup viewGroup) {
        // A recycled cell is bound again, to this position's TagItem.
            if (view == null) {
                view = this.parent.inflater.inflate(R.layout.category_child_grid_item, null);
            }
            final TagItem item = this.getItemAt(position);
            final ImageView imageView = (ImageView) view.findViewById(R.id.category_image_item_icon);
            TextView textView = (TextView) view.findViewById(R.id.category_image_item_text);
            textView.setText(item.catName);
            String url;
            // Uses the second image's URL. A null or shorter images list throws, and the catch
            // falls back to picUrl.
            try {
                url = ((XoaImage) item.images.get(1)).getUrl();
            } catch (RuntimeException e) {
                url = item.picUrl;
            }
            // Each cell's side is two ninths of the screen width, rounded down by integer
            // division; for example, 1080 px gives 240 px.
            int width = AppGlobals.screenWidth * 2 / 9;
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width,
                    width));
            imageView.setImageResource(R.drawable.category_tag_placeholder); // until this one loads
            parent.imageLoader.loadImage(url, imageView);
            // New listeners on each bind tie the tap and the highlight to this position's item and
            // image view.
            view.setOnClickListener(new TagClickListener(this, item));
            view.setOnTouchListener(new ColorFilterTouchListener(this,
                    imageView));
        return view;
    }
}
