/*
 * Focus-change listener for the personal message screen; its callback is empty, so focus changes
 * trigger nothing here.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class PersonalMessageFocusListener implements View.OnFocusChangeListener {
	final PersonalMessageActivity activity;

	public PersonalMessageFocusListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

	}
}
