/*
 * Closes the search screen when the view is clicked, with no other work before finish.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.SearchActivity;

public final class SearchCloseListener implements View.OnClickListener
{
	final SearchActivity activity;

	public SearchCloseListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
