package unnamed;

import android.database.DataSetObserver;

import com.meltavex.j.widget.HorizontialListView;

public final class HorizontialListViewDataObserver extends DataSetObserver
{
	final HorizontialListView listView;
	
	public HorizontialListViewDataObserver(HorizontialListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onChanged() {
		// Data changes are handled under the list view's lock, the same lock onScroll takes for
		// nextX.
		synchronized (this.listView) {
			HorizontialListView.handleDataChanged(this.listView);
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		// Invalidation runs without taking that lock.
		HorizontialListView.handleDataInvalidated(this.listView);
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
