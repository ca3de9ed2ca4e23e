/*
 * Starts QQ login with scope "all" through the auth manager of LoginState.tencent. If that
 * manager's login returns false, it builds a mobile authorize URL from the params plus app id,
 * device and SDK details. It shows that URL in an AuthDialog whose listener wraps a QqUiListener
 * built from the session manager and the activity's result handler.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.meltavex.j.ui.LoginActivity;

public final class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		QqUiListener listener = new QqUiListener(LoginActivity.sessionManager, LoginActivity.getResultHandler(activity));
		final Bundle params = new Bundle();
		params.putString("scope", "all");
		QqAuthManager authManager = LoginState.tencent.authManager;
		// On a true return the click does nothing more.
		if (!authManager.login(activity, "action_login", params, listener)) {
			// CookieSyncManager.createInstance must run before the cookie sync manager is used by
			// web views.
			CookieSyncManager.createInstance(activity);
			// urlParams starts as a copy of params, so scope is sent as well and params itself is
			// not changed.
			final Bundle urlParams = new Bundle(params);
			// Both sides of the first comparison are the literal action_login, so this branch runs
			// and client_id is added only when a token exists.
			if ("action_login".equals("action_login")
					|| "action_pay".equals("action_login")) {
				if (authManager.token != null) {
					urlParams.putString("client_id", authManager.token.appId);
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

			urlParams.putString("display", "mobile");
			StringBuilder urlBuilder = new StringBuilder();
			String currentAction = "action_login";
			// currentAction is action_login, so the authorize branch runs. It asks for a token
			// response with a fixed redirect and adds the local IP, OS release, model and SDK
			// level. encodeUrl then turns urlParams into the query.
			if ("action_login".equals(currentAction)
					|| "action_pay".equals("action_login")) {
				urlParams.putString("response_type", "token");
				urlParams.putString("redirect_uri", "auth://tauth.qq.com/");
				urlParams.putString("status_userip", QqToken.getLocalIp());
				urlParams.putString("status_os", Build.VERSION.RELEASE);
				urlParams.putString("status_machine", Build.MODEL);
				urlParams.putString("status_version", Build.VERSION.SDK);
				urlParams.putString("cancel_display", "1");
				urlParams.putString("switch", "1");
				urlParams.putString("sdkv", "1.4");
				urlParams.putString("sdkp", "a");
				urlBuilder.append("https://openmobile.qq.com/oauth2.0/m_authorize?");
				urlBuilder.append(QqToken.encodeUrl(urlParams));
			} else {
				if (!"action_story".equals(currentAction)) {
					if ("action_invite".equals(currentAction)) {
						urlBuilder.append("http://qzs.qq.com/open/mobile/invite/sdk_invite.html?");
						urlParams.putString("sdkv", "1.4");
						urlBuilder.append(QqToken.encodeUrl(urlParams));
					}
				} else {
					urlBuilder.append("http://qzs.qq.com/open/mobile/sendstory/sdk_sendstory_v1.3.html?");
					urlParams.putString("sdkv", "1.4");
					urlBuilder.append(QqToken.encodeUrl(urlParams));
				}
			}
			String url = urlBuilder.toString();

			AuthListener dialogListener = listener;
			// The same literal comparison holds, so the dialog gets a LoginDialogListener built
			// with flags true and false around the QQ listener.
			if ("action_login".equals("action_login"))
				dialogListener = new LoginDialogListener(authManager, listener, true, false);
			else if ("action_pay".equals("action_login"))
				dialogListener = new LoginDialogListener(authManager, listener, true, true);
			new AuthDialog(activity, url, dialogListener).show();
		}
	}
}
