/*
 * Walks LoginActivity through its ways in and out: the LoginChecker gate that starts it for a
 * result, account sign-in, refusal of empty fields, stored auto-login, the QQ dialog with its
 * token exchange, failures with the server stopped, and the register button. The helpers build the
 * screen from an intent, fill its EditTexts by id and read the stored login type from the shared
 * preferences. Logging out goes through the logout row of SettingsActivity, and after that the
 * gate refuses again.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.meltavex.j.R;
import com.meltavex.j.util.ApplicationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.LoginChecker;
import unnamed.PrefStore;
import unnamed.QqAuthManager;
import unnamed.RenrenManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInSupport {

    private static LoginActivity start(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static int loginType() {
        // Returns 0 when no login has stored a type yet.
        return AppGlobals.prefs.preferences.getInt("key_login_type", 0);
    }

    @Test
    public void gateSendsLoggedOutUserToAccountLoginAndBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // While the user is logged out, the gate returns false and starts the login screen for a
        // result with the request code it was given.
        assertFalse(LoginChecker.checkLogin(caller, 7));
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, asked.requestCode);
        // Building the screen from the intent the gate sent follows the same path a real caller
        // takes.
        LoginActivity a = start(asked.intent);
        type(a, R.id.username_edit, "amy");
        type(a, R.id.password_edit, "secret");
        a.findViewById(R.id.login_button).performClick();
        // Sign-in completes in the background, so the test polls until the screen closes.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, ApplicationState.getGlobalBundle().getInt("page_index"));
        assertEquals(1000, loginType());
        // The new uid must be among those the server was asked to sync.
        assertTrue(server.syncedUids().contains(PrefStore.getUid()));
        assertTrue(LoginChecker.checkLogin(caller, 7));

        // Logging out from settings clears the Renren uid to 0, and the gate then refuses again
        // with the same request code.
        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.logout_row).performClick();
        assertEquals(0, RenrenManager.getRenren().getCurrentUid());
        assertFalse(LoginChecker.checkLogin(caller, 7));
    }

    @Test
    public void emptyFieldIsRefusedWithItsHintMarked() {
        LoginActivity a = start(new Intent());
        EditText account = a.findViewById(R.id.username_edit), password = a.findViewById(R.id.password_edit);
        // A refused field is marked by turning its hint red.
        int marked = a.getResources().getColor(R.color.red);
        a.findViewById(R.id.login_button).performClick();
        assertEquals(marked, account.getCurrentHintTextColor());
        account.setText("amy");
        a.findViewById(R.id.login_button).performClick();
        assertEquals(marked, password.getCurrentHintTextColor());
        // Neither refused click creates a progress dialog.
        assertNull(LoginActivity.getProgressDialog(a));
    }

    @Test
    public void storedAutoLoginLogsInOnTheNextVisit() throws Exception {
        PrefStore.setUsername("amy");
        PrefStore.setPwd("secret");
        // With a stored username, password and auto-login flag, building the screen fills the
        // account field and signs in without a click.
        PrefStore.setAutoLogin("yes");
        LoginActivity a = start(new Intent());
        assertEquals("amy", LoginActivity.getAccountInput(a).getText().toString());
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void qqLoginExchangesTheTokenAndLogoutEndsTheSession() throws Exception {
        LoginActivity a = start(new Intent());
        a.findViewById(R.id.qq_login_button).performClick();
        AlertDialog auth = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(android.R.id.edit)).setText("Xiaoyu");
        // Confirming the QQ dialog with a name exchanges the token; the server then holds that
        // name for the new uid, and the stored login type becomes 1002.
        auth.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Xiaoyu", server.user(PrefStore.getUid()).optString("name"));
        assertEquals(1002, loginType());
        assertTrue(QqAuthManager.tencent.session.isValid());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_row).performClick();
        assertFalse(QqAuthManager.tencent.session.isValid());
        assertEquals("no", PrefStore.getAutoLogin());
        // Logout sends ACTION_LOGOUT as its first broadcast and starts MainActivity with the extra
        // marking it as coming from logout.
        assertEquals("com.meltavex.j.ACTION_LOGOUT", shadowOf(settings.getApplication()).getBroadcastIntents().get(0).getAction());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("logout", main.getStringExtra("comefrom"));
    }

    @Test
    public void failedTokenExchangeSaysSoAndStays() throws Exception {
        LoginActivity a = start(new Intent());
        a.findViewById(R.id.qq_login_button).performClick();
        AlertDialog auth = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(android.R.id.edit)).setText("Xiaoyu");
        // The server stops only after the dialog is filled, so the token exchange is the step that
        // fails.
        server.stop();
        auth.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // showedToast finds the message even if a later toast has replaced it.
        waitFor(() -> ShadowToast.showedToast(a.getString(R.string.renren_auth_error)));
        assertFalse(LoginActivity.getProgressDialog(a).isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedSyncAfterSignInSaysSoAndStays() throws Exception {
        LoginActivity a = start(new Intent());
        type(a, R.id.username_edit, "amy");
        type(a, R.id.password_edit, "secret");
        // Stopping the server before the click makes the sync after sign-in fail.
        server.stop();
        a.findViewById(R.id.login_button).performClick();
        waitFor(() -> ShadowToast.showedToast(a.getString(R.string.login_failed)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerButtonClosesTheScreen() {
        LoginActivity a = start(new Intent());
        a.findViewById(R.id.register_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
