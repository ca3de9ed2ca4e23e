/*
 * Applies the tag list parsed by Tab1HttpCallback: it stores the hot tags on the activity, and
 * when there are any it makes the container invisible, installs a new HotTagAdapter over them and
 * sets it on the grid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.Tab1Activity;

public final class Tab1DataHandler extends Handler {
	final Tab1Activity activity;

	public Tab1DataHandler(Tab1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		TagListResponse response = (TagListResponse) message.obj;
		// The tags are stored before the check, so an empty result still replaces the old list but
		// leaves the grid's adapter as it was.
		Tab1Activity.setHotTags(activity, response.tags);
		if (!ViewUtils.isEmpty(Tab1Activity
				.getHotTags(activity))) {
			Tab1Activity.getContainer(activity).setVisibility(
					View.INVISIBLE);
			if (Tab1Activity.getCategoryAdapter(activity) != null) {
				Tab1Activity.getCategoryAdapter(activity).clearImageCache();
				Tab1Activity
						.setCategoryAdapter(activity, null);
			}

			Tab1Activity.setCategoryAdapter(activity, new HotTagAdapter(
					activity, Tab1Activity.getHotTags(activity)));

			Tab1Activity
					.getGridView(activity)
					.setAdapter(Tab1Activity.getCategoryAdapter(activity));
		}
	}
}
