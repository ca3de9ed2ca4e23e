/*
 * Shows AlbumItem entries in a list, each row with title, fan and like counts and a picture loaded
 * by the adapter's own ImageLoader, or a default drawable when the album has no picture URL.
 * setItems only swaps the list reference and does not notify observers.
 */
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

public final class FocusInfoAdapter extends BaseAdapter{
	private List items;
	private Activity activity;
	private ImageLoader imageLoader;
	private String tag = "focusInfoAdapter";
	
	public FocusInfoAdapter(Activity activity, List albums) {
		items = albums;
		this.activity = activity;
		imageLoader = new ImageLoader(activity);
	}

	/**
	 * Throws when no list is set or the position is out of range, since it indexes items directly.
	 */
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
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFocusInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids don't distinguish rows.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
			// A recycled row is reused as is; its text fields are all set again below.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.focus_info, null);
			}
			TextView titleView = (TextView) view.findViewById(R.id.list_item_title); 
			TextView fansView = (TextView) view.findViewById(R.id.list_item_fans);
			ImageView imageView = (ImageView) view.findViewById(R.id.list_item_image);
			TextView likeCountView = (TextView) view.findViewById(R.id.list_item_recommiss);
			
			AlbumItem currentFocus = (AlbumItem) items.get(position);
			titleView.setText(currentFocus.name);
			fansView.setText(String.valueOf(currentFocus.fansCount));
			likeCountView.setText(String.valueOf(currentFocus.likeCount));
            String picUrl = currentFocus.picUrl;
            // isEmpty is true for both null and the empty string, so either shows the default
            // drawable.
            if (!TextUtils.isEmpty(picUrl)) {
                imageLoader.loadImage(picUrl, imageView);
            } else {
                // 没有图片则显示默认图片
                imageView.setImageResource(R.drawable.album_default);
            } 
		return view;
	}
}
