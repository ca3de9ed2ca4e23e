/*
 * Backs a list of photo filters from three parallel arrays of equal length, 13: icon, display name
 * and filter id per position. getView shows a rendered preview when filterBitmaps holds one under
 * the position's filter id, and the static icon otherwise. It also marks the selected position
 * with a background. setSelection moves that mark and redraws, while recycleBitmaps frees the
 * stored previews and empties the map.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class FilterAdapter extends BaseAdapter {
    private static final Integer[] FILTER_ICONS = new Integer[]{Integer.valueOf(R.drawable.filter_thumb_original), Integer.valueOf(R.drawable.filter_thumb_black_white), Integer.valueOf(R.drawable.filter_thumb_lomo), Integer.valueOf(R.drawable.filter_thumb_fresh), Integer.valueOf(R.drawable.filter_thumb_dew), Integer.valueOf(R.drawable.filter_thumb_memory), Integer.valueOf(R.drawable.filter_thumb_hefe), Integer.valueOf(R.drawable.filter_thumb_memory), Integer.valueOf(R.drawable.filter_thumb_old_photo), Integer.valueOf(R.drawable.filter_thumb_light), Integer.valueOf(R.drawable.filter_thumb_nostalgia), Integer.valueOf(R.drawable.filter_thumb_oil_painting), Integer.valueOf(R.drawable.filter_thumb_tv)};
    /**
     * Filter ids are not in position order; getItemId maps a position to its filter id, which is
     * also the key in filterBitmaps.
     */
    private static final int[] FILTER_IDS = new int[]{0, 13, 2, 6, 9, 4, 7, 1, 10, 14, 15, 16, 17};
    private static final String[] FILTER_NAMES = new String[]{"原图", "黑白", "Lomo", "小清新", "晨露", "回忆", "Hefe", "Apollo", "老照片", "光照", "怀旧", "油画", "电视"};
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    /**
     * Nothing in this class adds entries. Keys are filter ids as Integer, and values are Bitmaps.
     */
    public Map filterBitmaps;

    public FilterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.filterBitmaps = new HashMap();
    }

    public final void recycleBitmaps() {
        if(this.filterBitmaps != null) {
            // Only keys listed in FILTER_IDS are recycled. Entries under any other key are dropped
            // by clear() without being recycled.
            for(int filterId : FILTER_IDS) {
                if(this.filterBitmaps.containsKey(filterId)) {
                    ((Bitmap)this.filterBitmaps.get(Integer.valueOf(filterId))).recycle();
                }
            }

            this.filterBitmaps.clear();
        }

    }

    public final void setSelection(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The three arrays must stay the same length, or getView indexes past the shorter ones.
        return FILTER_ICONS.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the filter id; getItemId gives the id.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        // For example, position 1 maps to filter id 13 and position 7 to filter id 1.
        return FILTER_IDS[position];
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
            if(view == null) {
                view = this.inflater.inflate(R.layout.filter_item, null);
            }

            ImageView iconView = (ImageView)view.findViewById(R.id.gallery_item_image);
            TextView nameView = (TextView)view.findViewById(R.id.gallery_item_text);
            // prefer a rendered preview bitmap over the static icon
            if(this.filterBitmaps.containsKey((int)this.getItemId(position))) {
                iconView.setImageBitmap((Bitmap)this.filterBitmaps.get(Integer.valueOf((int)this.getItemId(position))));
            } else {
                iconView.setImageResource(FILTER_ICONS[position].intValue());
            }

            // Other positions reset the background to 0. A recycled view would otherwise keep the
            // highlight from the row it showed before.
            if(this.selectedPosition == position) {
                iconView.setBackgroundResource(R.drawable.filter_thumb_selected_bg);
            } else {
                iconView.setBackgroundResource(0);
            }

            nameView.setText(FILTER_NAMES[position]);
            // The tag carries the same value as getItemId(position).
            view.setTag(Integer.valueOf(FILTER_IDS[position]));

        return view;
    }
}
