/*
 * Handles a tap on an effect cell: unless the preview screen is busy, records the cell's effect
 * id, highlights that grid position and starts applying the effect to the image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.j.ui.EffectsPreviewActivity;

public final class EffectItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final EffectsPreviewActivity activity;
    
    public EffectItemClickListener(EffectsPreviewActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Taps that come while the screen reports busy are dropped, not queued.
        if(!EffectsPreviewActivity.isBusy(activity))
        {
            // The effect id comes from the cell's tag, which must hold an integer string, not
            // from the position.
            EffectsPreviewActivity.setEffectId(activity,Integer.parseInt(view.getTag().toString()));
            // The highlight follows the grid position, while the effect follows the tag id; the
            // apply call reads the id back through getSelectedEffect.
            EffectsPreviewActivity.getEffectAdapter(activity).setSelection(position);
            EffectsPreviewActivity.applyEffect(activity, EffectsPreviewActivity.getSelectedEffect(activity));
        }
    }
}
