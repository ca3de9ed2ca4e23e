/*
 * Fills a grid of friends, each cell a square head picture, a name and a follower count, where
 * tapping the picture opens that friend's profile. The square side is a quarter of the display
 * width, worked out once in the constructor and shared by every cell through a single LayoutParams
 * object.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.j.ui.ProfileActivity;

import java.util.List;

public final class GridAdapter extends BaseAdapter {
    private Activity activity;
    private List items;
    private ImageLoader imageLoader;
    public GridView gridView;
    
    private RelativeLayout.LayoutParams itemLayoutParams;
    private int itemSize;

    public GridAdapter(Activity activity, List infos, GridView gridView) {
        items = infos;
        this.activity = activity;
        this.gridView = gridView;
        imageLoader = new ImageLoader(activity);
        
        // Integer division: a 1080-pixel-wide display gives 270-pixel cells, and so does a 1082
        // one.
        itemSize = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    	
    }

    public final void cancelImages() {
        imageLoader.clear();
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position) {
        // Returns the position itself, boxed, not the FriendInfo; getItemId does the same.
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        // A recycled view is bound again, to this position's friend.
            if (currentView == null) {
                currentView = LayoutInflater.from(activity).inflate(R.layout.grid_item, null);
            }

            ImageView head = (ImageView) currentView.findViewById(R.id.grid_head);
            head.setLayoutParams(itemLayoutParams);
            TextView name = (TextView) currentView.findViewById(R.id.grid_title);
            TextView follower = (TextView) currentView.findViewById(R.id.grid_count);

            FriendInfo info = (FriendInfo) items.get(position);

            head.setImageDrawable(null); // a recycled view's picture goes until this one loads
            imageLoader.loadImage(info.headPic, head);
            name.setText(info.name);
            follower.setText(activity.getString(R.string.followers_count, String.valueOf(info.fansCount)));
            // The keyed tag stores the friend id without touching the view's plain tag.
            currentView.setTag(R.id.tag_object, info.id);

            // A new listener is built on every bind, so a recycled head opens the friend it now
            // shows; the id becomes a string by concatenation.
            View.OnClickListener profileClickListener =
                    ProfileActivity.createProfileClickListener(activity,
                            info.id + "", info.name, info.headPic);
            head.setOnClickListener(profileClickListener);
        return currentView;
    }
   
}
