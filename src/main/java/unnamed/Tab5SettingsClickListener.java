/*
 * Opens settings from the profile tab when the user is logged in. Otherwise it shows a
 * login-required toast and opens the login screen. Each click logs a clicksetting analytics event
 * first, whatever the outcome.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.LoginActivity;
import com.meltavex.j.ui.SettingsActivity;
import com.meltavex.j.ui.Tab5Activity;
import com.umeng.analytics.MobclickAgent;

public final class Tab5SettingsClickListener implements android.view.View.OnClickListener {
    final Tab5Activity activity;

    public Tab5SettingsClickListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(activity, "clicksetting");
        // 7001 is the code passed to LoginChecker.checkLogin for this entry point. Only its
        // boolean result decides which screen opens here.
        if (LoginChecker.checkLogin(activity, 7001)) {
            Intent intent = new Intent();
            intent.setClass(activity, SettingsActivity.class);
            activity.startActivity(intent);
        } else {
            // The toast is shown before the login screen starts, so it appears over the screen
            // being opened.
            Toast.makeText(activity, activity.getString(R.string.settings_login_required), Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent();
            loginIntent.setClass(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }
}
