/*
 * Runnable that shows a short out-of-memory toast on the held ImageViewActivity each time it runs.
 */
package unnamed;

import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.ImageViewActivity;

public final class OutOfMemoryToastRunnable implements Runnable {
    final ImageViewActivity activity;

    public OutOfMemoryToastRunnable(ImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void run()
	{
		Toast.makeText(activity, activity.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
	}
}
