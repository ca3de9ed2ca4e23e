/*
 * Click handler that saves history, runs global cleanup, cancels the download notification,
 * finishes the activity and then kills the process.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.meltavex.j.service.DownLoadApkService;
import com.meltavex.j.ui.Tab1Activity;
import com.meltavex.j.util.ApplicationState;

final class ExitClickListener implements View.OnClickListener
{
	// 所属的 Activity
	private final Activity activity;
	
	ExitClickListener(Activity aActivity) {
		this.activity = aActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Tab1Activity.saveHistory();
		ApplicationState.cleanup();
		DownLoadApkService.cancelNotification();
		activity.finish();
		// Everything that must be saved or cleaned up has to run before this line, because
		// killProcess ends the process.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
