/*
 * Closes the feedback screen on click by finishing the activity given at construction; the clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.FeedBackActivity;

public final class CloseClickListener
    implements android.view.View.OnClickListener
{
    final FeedBackActivity activity;

    public CloseClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
