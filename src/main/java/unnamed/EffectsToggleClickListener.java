/*
 * Toggles the effects panel on the preview screen when its toggle button is clicked, and swaps the
 * button background between the closed and open images. Opening the panel also creates and starts
 * a FilterRenderThread, which is stored on the activity.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.EffectsPreviewActivity;

public final class EffectsToggleClickListener
        implements android.view.View.OnClickListener
{

    public EffectsToggleClickListener(EffectsPreviewActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Clicks from any view other than the toggle button are ignored.
        if(view != EffectsPreviewActivity.getToggleButton(activity))
            return;
        if(EffectsPreviewActivity.getEffectsPanel(activity).getVisibility() == View.VISIBLE)
        {
            EffectsPreviewActivity.getEffectsPanel(activity).setVisibility(View.GONE);
            EffectsPreviewActivity.getToggleButton(activity).setBackgroundResource(R.drawable.effects_toggle_closed);
            return;
        }
        EffectsPreviewActivity.getEffectsPanel(activity).setVisibility(View.VISIBLE);
        EffectsPreviewActivity.getToggleButton(activity).setBackgroundResource(R.drawable.effects_toggle_open);
        // A thread is created only while none is stored, so reopening the panel does not start a
        // second one.
        if(EffectsPreviewActivity.getRenderThread(activity) == null)
        {
            EffectsPreviewActivity.setRenderThread(activity, new FilterRenderThread(this));
            EffectsPreviewActivity.getRenderThread(activity).start();
            return;
        }
    }

    final EffectsPreviewActivity activity;
}
