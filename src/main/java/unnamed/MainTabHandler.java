/*
 * Shows the fifth tab whenever any message arrives; the message's fields are never read. The tab's
 * background, label color, label shadow and icon switch to their selected look. Then Tab5Activity
 * is started through the LocalActivityManager, and its window's decor view is added to the content
 * container at full size.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.meltavex.j.R;
import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.ui.Tab5Activity;

public final class MainTabHandler extends Handler {
	final MainActivity activity;

	public MainTabHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		MainActivity.getTab5Layout(activity).setBackgroundResource(R.drawable.toolbar);
		MainActivity.getTab5Label(activity).setTextColor(activity.getResources().getColor(R.color.сероватый));
		MainActivity.getTab5Label(activity).setShadowLayer(1.0F, 0.0F, -1.0F, activity.getResources().getColor(R.color.черный));
		MainActivity.getTab5Icon(activity).setImageResource(R.drawable.tab5on);
		Intent tabIntent = new Intent(activity, Tab5Activity.class);
		// The id "Tab5Activity" lets the LocalActivityManager reuse an activity it already has.
		MainActivity.getContentContainer(activity).addView(
				activity.getLocalActivityManager().startActivity("Tab5Activity", tabIntent).getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

}
