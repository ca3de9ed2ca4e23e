/*
 * Shows a centered short toast announcing a finished app download when it receives what 2; every
 * other message code is ignored.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.meltavex.j.ui.RecommendAppActivity;

public final class RecommendAppToastHandler extends Handler
{
	final RecommendAppActivity activity;

	public RecommendAppToastHandler(final RecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
			case 2:
				final Toast toast = Toast.makeText(activity, activity.getString(R.string.app_download_complete), Toast.LENGTH_SHORT);
				// CENTER with zero offsets puts the toast in the middle of the screen.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
		}
	}
}
