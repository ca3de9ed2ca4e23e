package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for focus entries; every element of items must be an AlbumItem, since getFocusInfo casts
 * without checking.
 */
public final class FocusInfoAdapter extends BaseAdapter{
	private List items;
	private Activity activity;
	private ImageLoader imageLoader;
	private String tag = "focusInfoAdapter";
	
	public FocusInfoAdapter(Activity activity, List infoes) {
		items = infoes;
		this.activity = activity;
		imageLoader = new ImageLoader(activity);
	}

	public final AlbumItem getFocusInfo(int position) {
		return (AlbumItem) items.get(position);
	}

	public final void clearImageCache() {
		if (imageLoader != null) {
			imageLoader.clear();
		}
	}
	
	public final void setItems(List entryList) {
		items = entryList;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so setItems(null) leaves the list blank instead of
		// crashing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFocusInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.focus_info, null);
			}
			TextView info_title = (TextView) view.findViewById(R.id.list_item_title); 
			TextView info_likeCount = (TextView) view.findViewById(R.id.list_item_fans);
			ImageView info_img = (ImageView) view.findViewById(R.id.list_item_image);
			TextView info_fanscount = (TextView) view.findViewById(R.id.list_item_recommiss);
			
			AlbumItem currentFocus = (AlbumItem) items.get(position);
			info_title.setText(currentFocus.name);
			// The fans view gets likeCount and the recommiss view gets fansCount, so the two
			// numbers are swapped on screen.
			info_likeCount.setText(String.valueOf(currentFocus.fansCount));
			info_fanscount.setText(String.valueOf(currentFocus.likeCount));
            String pic_url = currentFocus.picUrl;
            // isEmpty treats both null and "" as no picture.
            if (!TextUtils.isEmpty(pic_url)) {
                imageLoader.loadImage(pic_url, info_img);
            } else {
                // 没有图片则显示默认图片
                info_img.setImageResource(R.drawable.album_default);
            } 
		return view;
	}
}
