/*
 * Sets the password hint back to the light color whenever the field becomes empty, undoing the
 * highlight LoginSubmitClickListener sets on an empty submit. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;

public final class PasswordTextWatcher implements TextWatcher {
	final LoginActivity activity;

	public PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String password = LoginActivity.getPasswordInput(activity).getText().toString();
		if (TextUtils.isEmpty(password))
			LoginActivity.getPasswordInput(activity).setHintTextColor(
					activity.getResources().getColor(R.color.светло_серый));
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
	}
}
