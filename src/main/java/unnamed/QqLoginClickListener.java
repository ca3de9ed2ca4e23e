package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.meltavex.j.ui.LoginActivity;

/**
 * Starts the QQ login. The SDK's own login is tried first; only when it returns false is an OAuth
 * web dialog built and shown instead.
 */
public final class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LoginState sessionManager = LoginActivity.sessionManager;
		LoginActivity loginActivity = this.activity;
		Handler resultHandler = LoginActivity.getResultHandler(this.activity);
		QqUiListener listener = new QqUiListener(sessionManager, resultHandler);
		QqSdkInstance sdk = LoginState.tencent;
		Activity activity = (Activity) loginActivity;
		final Bundle params = new Bundle();
		// Requests every permission scope for the login.
		params.putString("scope", "all");
		QqAuthManager authManager = sdk.authManager;
		String action = "action_login";
		QqUiListener qqUiListener = listener;
		if (!authManager.login(activity, action, params, qqUiListener)) {
			// The web dialog relies on cookies, so the cookie sync manager must exist before the
			// dialog is created.
			CookieSyncManager.createInstance(activity);
			// The copy leaves the original params unchanged while URL-only keys are added.
			final Bundle urlParams = new Bundle(params);
			// This test is always true, so with a token only client_id is set and the else branch
			// never runs.
			if ("action_login".equals("action_login")
					|| "action_pay".equals("action_login")) {
				if (authManager.token != null) {
					String appId = authManager.token.appId;
					urlParams.putString("client_id", appId);
				}
			} else if (authManager.token != null) {
				urlParams.putString("oauth_consumer_key",
						authManager.token.appId);
				if (authManager.token.isValid())
					urlParams.putString("access_token",
							authManager.token.accessToken);
				String openId = authManager.token.openId;
				if (openId != null)
					urlParams.putString("openid", openId);
			}

			// From here to the end of the branch the URL is built; every key must be added before
			// encodeUrl runs, because the query is fixed at that moment.
			urlParams.putString("display", "mobile");
			StringBuilder urlBuilder = new StringBuilder();
			String currentAction = "action_login";
			if ("action_login".equals(currentAction)
					|| "action_pay".equals("action_login")) {
				urlParams.putString("response_type", "token");
				// The dialog listens for this redirect to pick up the token from the response.
				String redirectUri = "auth://tauth.qq.com/";
				urlParams.putString("redirect_uri", redirectUri);
				String userIp = QqToken.getLocalIp();
				urlParams.putString("status_userip", userIp);
				String osRelease = Build.VERSION.RELEASE;
				urlParams.putString("status_os", osRelease);
				String model = Build.MODEL;
				urlParams.putString("status_machine", model);
				String sdkLevel = Build.VERSION.SDK;
				urlParams.putString("status_version", sdkLevel);
				String cancelDisplay = "1";
				urlParams.putString("cancel_display", cancelDisplay);
				String switchValue = "1";
				urlParams.putString("switch", switchValue);
				String sdkVersion = "1.4";
				urlParams.putString("sdkv", sdkVersion);
				String sdkPlatform = "a";
				urlParams.putString("sdkp", sdkPlatform);
				String authorizeUrl = "https://openmobile.qq.com/oauth2.0/m_authorize?";
				urlBuilder.append(authorizeUrl);
				String query = QqToken.encodeUrl(urlParams);
				urlBuilder.append(query);
			} else {
				if (!"action_story".equals(currentAction)) {
					if ("action_invite".equals(currentAction)) {
						String inviteUrl = "http://qzs.qq.com/open/mobile/invite/sdk_invite.html?";
						urlBuilder.append(inviteUrl);
						String inviteSdkVersion = "1.4";
						urlParams.putString("sdkv", inviteSdkVersion);
						String inviteQuery = QqToken.encodeUrl(urlParams);
						urlBuilder.append(inviteQuery);
					}
				} else {
					String storyUrl = "http://qzs.qq.com/open/mobile/sendstory/sdk_sendstory_v1.3.html?";
					urlBuilder.append(storyUrl);
					String storySdkVersion = "1.4";
					urlParams.putString("sdkv", storySdkVersion);
					String storyQuery = QqToken.encodeUrl(urlParams);
					urlBuilder.append(storyQuery);
				}
			}
			String url = urlBuilder.toString();

			// A login action wraps the listener, so results pass through LoginDialogListener with
			// the flags true and false before they reach the caller.
			AuthListener dialogListener = listener;
			if ("action_login".equals("action_login"))
				dialogListener = new LoginDialogListener(authManager, listener, true, false);
			else if ("action_pay".equals("action_login"))
				dialogListener = new LoginDialogListener(authManager, listener, true, true);
			new AuthDialog(activity, url, dialogListener).show();
		}
	}
}
