/*
 * Shows viewed goods as a grid of pictures, each opening the detail screen through
 * HistoryClickListener. The constructor copies the given list into a new ArrayList, casting each
 * element to XoaGoods, so later changes to the caller's list don't reach this adapter. The
 * ImageLoader comes from the caller rather than being made here.
 */
package unnamed;

import com.meltavex.j.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.api.XoaImage;

import java.util.ArrayList;
import java.util.List;

public final class HistoryTraceAdapter extends BaseAdapter{
	
	Context context;
	List goods;
	private ImageLoader imageLoader;
	
	public HistoryTraceAdapter(Context context, List goods, ImageLoader imgLoader) {
		// goods.size() is read here first, so a null list throws before anything is stored.
		Log.d("HistoryTraceAdapter", "history trace num:  " + goods.size());
		this.goods = new ArrayList();
		for(int i=0; i<goods.size(); i++){
			this.goods.add((XoaGoods)goods.get(i));
		}
		this.context = context;
		this.imageLoader = imgLoader;
		
		
	}
	
	public final void clearImageCache() {
		if (imageLoader != null) {
			imageLoader.clear();
		}
	}


	@Override
	public int getCount() {
		return (goods == null) ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((XoaGoods) goods.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view is bound again, to this position's goods.
			if (view == null){
				view = LayoutInflater.from(context).inflate(R.layout.grid_goods, null);
			}
			
			ImageView pic = (ImageView)view.findViewById(R.id.grid_goods_pic);
			// Each bind gives the picture a new listener carrying this position.
			pic.setOnClickListener(new HistoryClickListener(this, position));
			
			String picUrl;
			XoaGoods goodsItem = (XoaGoods)goods.get(position);
            try {
                // Uses the fourth image's URL; any exception, such as fewer than four images,
                // falls back to getPicUrl.
                picUrl = ((XoaImage) goodsItem.getImages().get(3)).getUrl();
            } catch (Exception e) {
                picUrl = ((XoaGoods) goods.get(position)).getPicUrl();
            }

			// With neither URL the ImageView stays empty.
			pic.setImageDrawable(null);
			if (picUrl != null) {
				imageLoader.loadImage(picUrl, pic);
			}
		
		
		return view;
	}
}
