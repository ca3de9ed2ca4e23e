/*
 * Lays out hot tags as grid cells of a square picture and the tag name; tapping a cell opens the
 * waterfall screen for that tag through HotTagClickListener. The picture side is two ninths of
 * AppGlobals.screenWidth, read once in the constructor, so that value has to be set before the
 * adapter is built.
 */
package unnamed;

import com.meltavex.j.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.j.api.XoaImage;

import java.util.List;

/**
 * 热门标签的Adapter
 */
public final class HotTagAdapter extends BaseAdapter {
    private List tags;
    Context context;
    private ImageLoader imageLoader;
    private LinearLayout.LayoutParams imageLayoutParams;
    private int imageSize;

    public HotTagAdapter(Context context, List items) {
        tags = items;
        this.context = context;
        imageLoader = new ImageLoader(this.context);
        // Multiplying first rounds once: a width of 1007 gives 223, whereas dividing by 9 first
        // would give 222.
        imageSize = AppGlobals.screenWidth * 2 / 9;
        imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
    }

    public final void clearImageCache() {
        if (imageLoader != null) {
            imageLoader.clear();
        }
    }

    public final int getCount() {
        // No null check, so a null tag list throws here.
        return tags.size();
    }

    public final Object getItem(int position) {
        // Returns the position, not the TagPhotos.
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is bound again, to this position's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_item_tag, null);
            }

            ImageView pic = (ImageView) view.findViewById(R.id.grid_grid_pic);
            pic.setLayoutParams(imageLayoutParams);
            TextView text = (TextView) view.findViewById(R.id.grid_grid_text);

            TagPhotos tag = (TagPhotos) tags.get(position);
            // 优先使用medium尺寸的图片
            String picUrl = tag.picUrl;
            // The first image of type medium wins, else tag.picUrl stays; a null images list or a
            // null image type throws.
            for (XoaImage image : (List<XoaImage>) tag.images) {
                if (image.getType().equals("medium")) {
                    picUrl = image.getUrl();
                    break;
                }
            }
            pic.setImageDrawable(null); // a recycled view's picture goes until this one loads
            imageLoader.loadImage(picUrl, pic);
            text.setText(tag.name);

            // 跳转到瀑布流页面
            view.setOnClickListener(new HotTagClickListener(this, tag));

        return view;
    }
}
