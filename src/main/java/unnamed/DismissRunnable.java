/*
 * Dismisses the progress dialog of the callback's activity when run. ReplyRequestCallback posts it
 * with runOnUiThread after a failed request.
 */
package unnamed;

import com.meltavex.j.ui.DetailActivity;

final class DismissRunnable
    implements Runnable
{

    DismissRunnable(ReplyRequestCallback callback)
    {
        super();
        this.callback = callback;
    }

    public final void run()
    {
        DetailActivity.getProgressDialog(callback.activity).dismiss();
    }

    final ReplyRequestCallback callback;
}
