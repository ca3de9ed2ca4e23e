package unnamed;

import com.meltavex.j.ui.DetailActivity;

/**
 * Relays the keyboard layout's event codes unchanged to the activity handler.
 */
public final class MessageForwarder
        implements KeyboardListener
{

    public MessageForwarder(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardStateChanged(int state)
    {
        activity.activityHandler.sendEmptyMessage(state);
    }

    final DetailActivity activity;
}
