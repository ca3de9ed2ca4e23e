package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

/**
 * Closes the share popup before forwarding to the user.
 */
public final class CloseAndReloadClickListener
        implements android.view.View.OnClickListener
{

    public CloseAndReloadClickListener(DetailActivity detailactivity)
    {
        activity = detailactivity;
    }

    public final void onClick(View view)
    {
        activity.shareWindow.dismiss();
        activity.forwardToUser();
    }

    final DetailActivity activity;
}
