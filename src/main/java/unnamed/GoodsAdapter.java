/*
 * Shows a list of ShareItem albums, each row an image loaded through this adapter's ImageLoader
 * plus a name rendered from HTML. Each getView call attaches a new GoodsClickListener bound to
 * that row's item, which opens the album's detail screen. clear() drops the list and redraws to
 * zero rows, and release() clears the image loader.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class GoodsAdapter extends BaseAdapter {
    private List items;
    /**
     * Package-visible so that GoodsClickListener can start activities with it.
     */
    Context context;
    private ImageLoader imageLoader;

    public GoodsAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public final void release() {
        if(this.imageLoader != null) {
            this.imageLoader.clear();
        }
    }

    public final void clear() {
        this.items = null;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // After clear() the list is null, so getItem and getItemId hold only while getCount is
        // above zero.
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((ShareItem)this.items.get(position)).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.goods_item, null);
        }

        ImageView imageView = (ImageView)view.findViewById(R.id.album_img);
        TextView nameView = (TextView)view.findViewById(R.id.album_txt);
        ShareItem item = (ShareItem)this.items.get(position);
        this.imageLoader.loadImage(item.pic, imageView);
        // Html.fromHtml turns markup in the name into styled text instead of showing the tags.
        nameView.setText(Html.fromHtml(item.name));
        // A fresh listener on every bind keeps a recycled row pointing at its current item, not
        // the one it showed before.
        view.setOnClickListener(new GoodsClickListener(this, item));
        return view;
    }
}
