/*
 * Builds and shows a ProgressDialog with the given message and returns it for the caller to
 * dismiss. The back key can cancel it, but touches outside it cannot.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogFactory 
{
	/** 
	 * 显示一个加载框
	 */
	public static final ProgressDialog showProgressDialog(Context context, String text) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(text);
		progressDialog.show();
		return progressDialog;
	}
}
