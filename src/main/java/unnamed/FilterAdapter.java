package unnamed;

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
    /**
     * The three arrays run in parallel by position and must keep the same length and order.
     * Indexes 5 and 7 share the same icon.
     */
    private static final Integer[] FILTER_ICONS = new Integer[]{Integer.valueOf(2130837696), Integer.valueOf(2130837510), Integer.valueOf(2130837643), Integer.valueOf(2130837811), Integer.valueOf(2130837655), Integer.valueOf(2130837686), Integer.valueOf(2130837604), Integer.valueOf(2130837686), Integer.valueOf(2130837587), Integer.valueOf(2130837636), Integer.valueOf(2130837652), Integer.valueOf(2130837673), Integer.valueOf(2130837799)};
    /**
     * Filter ids are not in position order; getItemId maps a position to its filter id, which is
     * also the key in filter_bitmaps.
     */
    private static final int[] FILTER_IDS = new int[]{0, 13, 2, 6, 9, 4, 7, 1, 10, 14, 15, 16, 17};
    private static final String[] FILTER_NAMES = new String[]{"原图", "黑白", "Lomo", "小清新", "晨露", "回忆", "Hefe", "Apollo", "老照片", "光照", "怀旧", "油画", "电视"};
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    public Map filter_bitmaps;

    public FilterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.filter_bitmaps = new HashMap();
    }

    public final void recycleBitmaps() {
        // Recycles every preview bitmap, then empties the map so no recycled bitmap is drawn
        // later.
        if(this.filter_bitmaps != null) {
            for(int filterId : FILTER_IDS) {
                if(this.filter_bitmaps.containsKey(filterId)) {
                    ((Bitmap)this.filter_bitmaps.get(Integer.valueOf(filterId))).recycle();
                }
            }

            this.filter_bitmaps.clear();
        }

    }

    public final void setSelection(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return FILTER_ICONS.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)FILTER_IDS[position];
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
            if(view == null) {
                view = this.inflater.inflate(2130903059, (ViewGroup)null);
            }

            ImageView iconView = (ImageView)view.findViewById(2131165270);
            TextView nameView = (TextView)view.findViewById(2131165271);
            // prefer a rendered preview bitmap over the static icon
            if(this.filter_bitmaps.containsKey((int)this.getItemId(position))) {
                iconView.setImageBitmap((Bitmap)this.filter_bitmaps.get(Integer.valueOf((int)this.getItemId(position))));
            } else {
                iconView.setImageResource(FILTER_ICONS[position].intValue());
            }

            if(this.selectedPosition == position) {
                iconView.setBackgroundResource(2130837873);
            } else {
                iconView.setBackgroundResource(0);
            }

            nameView.setText(FILTER_NAMES[position]);
            view.setTag(Integer.valueOf(FILTER_IDS[position]));

        return view;
    }
}
