/*
 * Click listener that closes the held GifImageViewActivity, by calling its finish method, whenever
 * the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.GifImageViewActivity;

public final class FinishClickListener implements View.OnClickListener {
    final GifImageViewActivity activity;

    public FinishClickListener(GifImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View v) {
		activity.finish();
	}
}
