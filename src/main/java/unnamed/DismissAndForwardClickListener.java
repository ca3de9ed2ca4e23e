/*
 * Closes the share popup and then calls forwardToUser on the detail activity, so the popup is gone
 * before forwarding begins.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

public final class DismissAndForwardClickListener
        implements android.view.View.OnClickListener
{

    public DismissAndForwardClickListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.shareWindow.dismiss();
        activity.forwardToUser();
    }

    final DetailActivity activity;
}
