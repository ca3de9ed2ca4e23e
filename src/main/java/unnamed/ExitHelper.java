/*
 * Shows a ConfirmDialog with the exit prompt string and passes it an ExitClickListener, which
 * shuts the app down for the given activity.
 */
package unnamed;

import android.app.Activity;

import com.meltavex.j.R;

/**
 * 适用退出应用的帮助类
 * 
 */
public final class ExitHelper
{	
	/**
	 * 弹出确认退出框详细信息
	 * @param activity 弹框的主Activity
	 */
	public static void confirmExit(Activity activity){
		ExitClickListener exitListener = new ExitClickListener(activity);
		ConfirmDialog exitDialog = new ConfirmDialog(activity);
		exitDialog.showConfirm(activity.getString(R.string.activity_group_action_bar_exit_add), exitListener);
	}
}
