/*
 * Caches LiveFeedAdapter row views for reuse; the only non-private constructor takes an unused
 * byte and delegates to the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView title;
	TextView content;
	TextView time;
	TextView commentCount;
	TextView likeCount;
	ImageView avatar;
	ImageView photo;
	final LiveFeedAdapter adapter;
	
	private ViewHolder(LiveFeedAdapter adapter) {
		this.adapter = adapter;
	}

	ViewHolder(LiveFeedAdapter adapter, byte unused) {
		this(adapter);
	}
}
