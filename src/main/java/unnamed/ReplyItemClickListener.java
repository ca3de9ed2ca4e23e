/*
 * Handles a click on the reply popup. It sends message 0 with the stored name to the activity's
 * reply handler, then dismisses the popup and clears menuWindow so DetailReplyHandler finds no
 * popup to dismiss later.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

final class ReplyItemClickListener
    implements android.view.View.OnClickListener
{

    ReplyItemClickListener(DetailReplyHandler handler, String name)
    {
        super();
        this.handler = handler;
        this.name = name;
    }

    public final void onClick(View view)
    {
        DetailActivity.getReplyHandler(handler.activity).sendMessage(DetailActivity.getReplyHandler(handler.activity).obtainMessage(0, name));
        handler.activity.menuWindow.dismiss();
        handler.activity.menuWindow = null;
    }

    final DetailReplyHandler handler;
    private final String name;
}
