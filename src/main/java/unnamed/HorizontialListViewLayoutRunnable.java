package unnamed;

import com.meltavex.j.widget.HorizontialListView;

public final class HorizontialListViewLayoutRunnable implements Runnable
{
	final HorizontialListView listView;
	
	public HorizontialListViewLayoutRunnable(HorizontialListView aListView) {
		this.listView = aListView;
	}
	
	@Override
	public final void run() {
		// Only requests a new layout of the list when run.
		this.listView.requestLayout();
	}
}
