/*
 * Opens the private message input on the profile screen for a logged-in user; anyone else gets a
 * login-required toast. It reveals the message layer, clears the input, sets a hint naming the
 * profile owner, focuses the input and toggles the soft keyboard.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavex.j.ui.ProfileActivity;

public final class PrivateMessageClickListener implements View.OnClickListener
{
	/**
	 * 点击到个人首页的私信按钮，并弹出输入的界面
	 */
	final ProfileActivity activity;

	public PrivateMessageClickListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!LoginChecker.checkLogin(activity, 0)) {
			Toast.makeText(activity, activity.getString(R.string.private_message_login_required), Toast.LENGTH_SHORT).show();
		} else {
			ProfileActivity.getMessageLayer(activity).setVisibility(View.VISIBLE);
			final String name = ProfileActivity.getNameView(activity).getText().toString();
			ProfileActivity.getMessageInput(activity).setText("");
			// The hint is built as HTML so the name shows in its own colour. The name is read from
			// the name view, which ProfileLoadHandler fills once the profile loads.
			ProfileActivity.getMessageInput(activity).setHint(Html.fromHtml("给 <font color=#ff486f>" + name + "</font> 的私信:"));
			ProfileActivity.getMessageInput(activity).requestFocus();
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
			ProfileActivity.getMessageInput(activity).requestFocus();
		}
	}
}
