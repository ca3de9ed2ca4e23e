package unnamed;

import android.widget.ExpandableListView;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * Keeps one category group of the menu open: expanding one collapses the others.
 */
public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final Tab2MenuActivity activity;

	public GroupExpandListener(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		int count = Tab2MenuActivity.getAdapter(activity).getGroupCount();
		// Collapsing a group that is already collapsed does nothing, so looping over all of them
		// keeps at most one group open.
		for (int i = 0; i < count; i++) {
			if (i != groupPosition) {
				Tab2MenuActivity.getExpandableList(activity).collapseGroup(i);
			}
		}
	}
}
