package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.j.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachRowDoesItsJob() throws Exception {
        PrefStore.setUid("10001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The version text is the current_version string followed directly by "1.0".
        assertEquals(settings.getString(R.string.current_version) + "1.0", text(settings, R.id.version));

        // The notice switch is stored for this user and read back by the next settings screen.
        ((CheckBox) settings.findViewById(R.id.notice_check)).performClick();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch was on before the click, so the stored value read back by the new screen is
        // off.
        assertFalse(((CheckBox) again.findViewById(R.id.notice_check)).isChecked());

        // History size: choice 2 of {off, 20, 50, 100} keeps 50, shown and given to Tab1Activity.
        settings.findViewById(R.id.notice_row).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        // The chosen limit is also written to Tab1Activity's static HISTORYLIMIT.
        assertEquals(50, Tab1Activity.HISTORYLIMIT);
        assertEquals(settings.getString(R.string.history_check_sum) + ":50", text(again = Robolectric
                .buildActivity(SettingsActivity.class).setup().get(), R.id.history_value_text));

        // Clear cache asks first; OK deletes the cached files.
        File cached = new File(PrefStore.getCurrentDir(), "cached.jpg");
        // createNewFile returns true only if the file did not already exist, so the deletion check
        // below starts from a fresh file.
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.feedback_row).performClick();
        // The tap only opens the confirm dialog; nothing is deleted until OK is pressed.
        assertTrue(cached.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        assertFalse(cached.exists());

        settings.findViewById(R.id.update_row).performClick();
        // The update result is posted to the main looper, so the toast appears only after it runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.history_row).performClick();
        // Each getNextStartedActivity call takes the oldest recorded start, so this sees the
        // history row's start and the next call sees the account row's.
        assertEquals(RecommendAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.account_row).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.logout_button).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Reads the text of the TextView with the given id on the activity.
     */
    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
