/*
 * Pages through focus pictures. Each position gets an ImageFragment around an ImageView that is
 * built once, loaded with the item's "large" image URL and cached in a static array. The
 * constructor replaces both the static items list and the fragment cache, so the adapter created
 * last decides what FocusClickListener reads. All the pictures share one FocusClickListener, which
 * finds the tapped item by the view id.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends TabPagerAdapter {
    private static ImageFragment[] fragments;
    /**
     * Static, so every instance and FocusClickListener see the same list.
     */
    public static List items = new ArrayList();
    Context context;
    private ImageLoader imageLoader;
    private View.OnClickListener clickListener;

    public ImagePagerAdapter(Context context, List items, FragmentManager manager) {
        super(manager);
        this.clickListener = new FocusClickListener(this);
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        ImagePagerAdapter.items = items;
        // The cache has one slot per item at construction, so the list must not grow afterwards.
        fragments = new ImageFragment[items.size()];
    }

    @Override
    public final Fragment getItem(int position) {
        FocusPicItem item = (FocusPicItem)items.get(position);
        // A page is built on the first request for its position; later requests return the cached
        // fragment.
        if(fragments[position] == null) {
            ImageView view = new ImageView(this.context);
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // the position is stored as the view id for the click listener
            view.setId(position);
            view.setOnClickListener(this.clickListener);
            this.imageLoader.loadImage(item.findImageUrl("large"), view);
            fragments[position] = ImageFragment.newInstance(view);
        }

        return fragments[position];
    }

    @Override
    public final int getCount() {
        return items == null?0:items.size();
    }

    public final void release() {
        if(this.imageLoader != null) {
            this.imageLoader.clear();
        }
    }
}
