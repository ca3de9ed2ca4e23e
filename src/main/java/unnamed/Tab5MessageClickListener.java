/*
 * Opens the personal message screen for the profile being shown, after logging a clicksendmessage
 * analytics event labelled self.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.PersonalMessageActivity;
import com.meltavex.j.ui.Tab5Activity;
import com.umeng.analytics.MobclickAgent;

public final class Tab5MessageClickListener implements android.view.View.OnClickListener {
    final Tab5Activity activity;

    public Tab5MessageClickListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(activity, "clicksendmessage", "self");
        Intent intent = new Intent(activity, PersonalMessageActivity.class);
        // SINGLE_TOP plus CLEAR_TOP reuses an existing instance instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is read from userInfo at click time, so it follows whichever UserInfo
        // Tab5ProfileHandler last stored on the activity.
        intent.putExtra("UID", activity.userInfo.id);
        activity.startActivity(intent);
    }
}
