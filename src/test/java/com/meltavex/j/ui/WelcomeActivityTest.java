/*
 * Checks the welcome screen and the main screen's tabs under Robolectric. The first
 * WelcomeActivity shows a four-page guide and stays put, while a second one built in the same test
 * shows one page and hands over to MainActivity. The other test binds MainActivity to a real
 * NotificationService, opens the photo chooser from the centre tab and checks the exit question
 * that back raises.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.service.NotificationService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchShowsTheGuideAndALaterOneHandsOverToTheMainScreen() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) first.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.pager_indicator).getVisibility());
        // Two seconds on the clock start nothing: the guide waits for the user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Within one test the first launch's stored state carries over, so this build counts as a
        // later launch.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(1, ((ViewPager) later.findViewById(R.id.view_pager)).getAdapter().getCount());
        // 1600 ms is enough for the delayed hand-over to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself once MainActivity is started.
        assertTrue(later.isFinishing());
    }

    @Test
    public void centreTabOpensThePhotoChooserAndBackAsksBeforeExiting() {
        // The host binds MainActivity to the real NotificationService, as a phone would.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A bindService to this component then connects to the binder that the real service's
        // onBind returns.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab3).performClick();
        // photoPopup is a field of MainActivity, read directly here.
        assertTrue(main.photoPopup.isShowing());
        main.photoPopup.getContentView().findViewById(R.id.photo_gallery).performClick();
        // The gallery choice starts ACTION_GET_CONTENT for a result, so the picked photo comes
        // back to MainActivity.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Back asks before exiting (its OK ends the process, so it isn't pressed here).
        main.onBackPressed();
        // The dialog that onBackPressed just showed is the latest one.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals(main.getString(R.string.activity_group_action_bar_exit_add),
                ((TextView) question.findViewById(R.id.confirm_message)).getText().toString());
        // Back alone does not finish the activity; only the dialog's OK would end it.
        assertFalse(main.isFinishing());
    }
}
