package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.Tab2MenuActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the category menu from the cat/split/lv2 answer ("data": the groups as CategoryNodes),
 * keeping the groups for later menus; a failed or unreadable answer shows the retry view.
 */
public final class Tab2MenuHandler extends Handler {
	final Tab2MenuActivity activity;

	public Tab2MenuHandler(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Stays null on failure (arg1 not 0) or a parse error, and null selects the retry view.
		List groups = null;
		if (message.arg1 == 0) {
			try {
				JSONArray data = new JSONObject(message.getData().getString("XoaResponse"))
						.getJSONObject("response").getJSONArray("data");
				groups = new ArrayList();
				for (int i = 0; i < data.length(); i++) {
					groups.add(new CategoryNode(data.getJSONObject(i)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure partway through drops the partial list, so no half-built menu is
				// shown.
				groups = null;
			}
		}
		// Progress is hidden on both paths; an empty data array still builds an empty menu.
		Tab2MenuActivity.getProgress(activity).setVisibility(View.GONE);
		if (groups == null) {
			Tab2MenuActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
			return;
		}
		// Once the menu is shown no further load is made, so the progress bar is let go.
		Tab2MenuActivity.clearProgress(activity);
		Tab2MenuActivity.setSuggestions(groups);
		CategoryExpandableAdapter adapter = new CategoryExpandableAdapter(activity);
		Tab2MenuActivity.setAdapter(activity, adapter);
		adapter.setGroups(Tab2MenuActivity.suggestions);
		Tab2MenuActivity.getExpandableList(activity).setAdapter(adapter);
	}
}
