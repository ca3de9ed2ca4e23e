/*
 * Watches the login account field. It strips spaces from typed text, clears the password when the
 * account is emptied and resets the account hint color. On every change it also fills the field's
 * dropdown with the keys stored in the activity's preferences.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.meltavex.j.R;
import com.meltavex.j.ui.LoginActivity;

public final class AccountTextWatcher implements TextWatcher {
	final LoginActivity activity;

	public AccountTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String input = editable.toString();
		if (!TextUtils.isEmpty(input)) {
			String trimmed = input.replace(" ", "");
			// Rewriting the text fires this watcher again, but the second pass finds no spaces and
			// stops. Example: "ab c" has length 4 and "abc" has length 3, so the field becomes
			// "abc" with the cursor at 3.
			if (input.length() != trimmed.length()) {
				LoginActivity.getAccountInput(activity).setText(trimmed);
				LoginActivity.getAccountInput(activity).setSelection(
						trimmed.length());
			}

		} else {
			LoginActivity.getPasswordInput(activity).setText("");
		}
		LoginActivity.getAccountInput(activity).setHintTextColor(
				activity.getResources().getColor(R.color.светло_серый));
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
		activity.preferences.getAll().size();
		// Every preference key becomes a dropdown entry, and the adapter is rebuilt and set again
		// on each keystroke.
		String[] accounts = activity.preferences.getAll().keySet().toArray(new String[0]);
		if (accounts.length > 5) {
			String[] firstAccounts = new String[5];
			System.arraycopy(accounts, 0, firstAccounts, 0, 5);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.account_dropdown_item,
				accounts);
		LoginActivity.getAccountInput(activity).setAdapter(adapter);
	}
}
