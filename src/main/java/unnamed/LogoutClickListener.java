/*
 * Logs the user out on click. It saves and reloads history, blanks the stored credentials, signs
 * out of the account that matches the stored login type, broadcasts a logout action and returns to
 * MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.meltavex.j.ui.LoginActivity;
import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.ui.Tab1Activity;
import com.meltavex.j.util.ApplicationState;

public final class LogoutClickListener implements View.OnClickListener 
{
	// 所属的 Activity
	private final Activity activity;
	
	public LogoutClickListener(Activity aActivity) {
		this.activity = aActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Tab1Activity.saveHistory();
		SharedPreferences preferences = 
			this.activity.getSharedPreferences("renren_j_preference", Context.MODE_PRIVATE);
		// A missing history_goods key passes null to loadHistory.
		String historyGoods = preferences.getString("history_goods", null);
		Tab1Activity.loadHistory(historyGoods);
		// An unset login type defaults to 0, which matches neither case below, so no account
		// sign-out runs for it.
		int loginType = AppGlobals.prefs.preferences.getInt("key_login_type", 0);
		 
		// The credentials are cleared to empty strings and auto-login is switched off before any
		// account sign-out.
		PrefStore.setUsername("");
	    PrefStore.setUid("");
	    PrefStore.setPwd("");
	    PrefStore.setAutoLogin("no");
	    
	    switch (loginType) {
		case 1000:
			// 人人登录退出时
			RenrenManager.getRenren().logout(activity);
			break;
		case 1002:
			// A QqAuthManager is created here only if none exists yet, and this happens before its
			// static tencent instance is read below.
			if (LoginActivity.sessionManager == null) {
				LoginActivity.sessionManager = new QqAuthManager(activity);
			}

			QqSdkInstance qqSdk = QqAuthManager.tencent;
			
			if(qqSdk.session.isValid()){
				CookieSyncManager.createInstance(QqAuthManager.sessionContext);
				qqSdk.setCredentials(null, null);
				qqSdk.setUser(null);
			}
			QqAuthManager.clearQqSession();
			break;
		}
	    
		Intent intent = new Intent();
		intent.setAction("com.meltavex.j.ACTION_LOGOUT");
		activity.sendBroadcast(intent);
		
		ApplicationState.getGlobalBundle().putInt("page_index", 1);
		
		// 登出后退到主界面
		Intent mainIntent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP together with SINGLE_TOP removes the activities above an existing MainActivity
		// and delivers the intent to that instance instead of starting a new one.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mainIntent.putExtra("comefrom", "logout");
		activity.startActivity(mainIntent);
		
		AppInitializer.setHandler(null);
	}
}
