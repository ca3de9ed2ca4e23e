/*
 * Closes the detail activity's share popup on click and does nothing else. shareWindow must be set
 * when the click arrives.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

public final class DismissClickListener
        implements android.view.View.OnClickListener
{

    public DismissClickListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.shareWindow.dismiss();
    }

    final DetailActivity activity;
}
