/*
 * Starts saving the current image through the detail activity, then closes the share popup once
 * saveImage returns.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

public final class SaveImageAndDismissClickListener
        implements android.view.View.OnClickListener
{

    public SaveImageAndDismissClickListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.saveImage();
        activity.shareWindow.dismiss();
    }

    final DetailActivity activity;
}
