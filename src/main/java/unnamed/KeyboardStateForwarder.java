/*
 * Forwards each keyboard state change to the activity's handler as an empty message whose what is
 * the state value.
 */
package unnamed;

import com.meltavex.j.ui.DetailActivity;

public final class KeyboardStateForwarder
        implements KeyboardListener
{

    public KeyboardStateForwarder(DetailActivity activity)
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
