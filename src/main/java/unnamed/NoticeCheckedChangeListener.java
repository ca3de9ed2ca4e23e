/*
 * Saves the notice switch on every toggle under "is_get_notice" followed by PrefStore.getUid(), so
 * each uid keeps its own flag; for uid 42 the key is is_get_notice42.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.meltavex.j.ui.SettingsActivity;

public final class NoticeCheckedChangeListener implements
		OnCheckedChangeListener {
	final SettingsActivity activity;

	public NoticeCheckedChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.prefsEditor.putBoolean(
				"is_get_notice" + PrefStore.getUid(),
				isChecked);
		activity.prefsEditor.commit();
	}
}
