/*
 * Runnable whose run only asks its HorizontialListView to lay itself out again.
 */
package unnamed;

import com.meltavex.j.widget.HorizontialListView;

public final class HorizontialListViewLayoutRunnable implements Runnable
{
	final HorizontialListView listView;
	
	public HorizontialListViewLayoutRunnable(HorizontialListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		this.listView.requestLayout();
	}
}
