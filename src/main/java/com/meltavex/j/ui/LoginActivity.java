/*
 * Drives the login screen: account and password fields, a QQ login button, a register button and a
 * sign-in button. A password login shows a progress dialog and authorizes through the asynchronous
 * Renren client with a RenrenLoginListener. The QQ path POSTs to the QQ login URL with a
 * RenrenTokenCallback, and checkLoginStatus requests the sync URL. When auto-login is stored as
 * "yes" and the app is not syncing, onCreate fills in the stored credentials and clicks sign-in
 * for the user. Listeners, watchers and handlers get this activity and reach its fields through
 * static accessors.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.meltavex.api.connect.android.PasswordFlowRequestParam;
import com.meltavex.j.util.ApplicationState;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AppInitializer;
import unnamed.AccountTextWatcher;
import unnamed.AsyncHttpRequest;
import unnamed.CloseActivityClickListener;
import unnamed.ConnectionListener;
import unnamed.DialogFactory;
import unnamed.HttpRequest;
import unnamed.LoginHandler;
import unnamed.LoginRequestCallback;
import unnamed.LoginResultHandler;
import unnamed.LoginStateHandler;
import unnamed.LoginSubmitClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.PrefStore;
import unnamed.QqAuthManager;
import unnamed.QqLoginClickListener;
import unnamed.RenrenLoginListener;
import unnamed.RenrenManager;
import unnamed.RenrenTokenCallback;

public class LoginActivity extends Activity {

	private AutoCompleteTextView accountInput;
	private EditText passwordInput; // 密码
	private Button registerButton;// 注册按钮

	/**
	 * The states are message codes 0 to 3, and onLoginError sends stateNoNetwork (3) to
	 * networkHandler.
	 */
	private final int stateError = 2;
	private final int stateNoNetwork = 3;

	Button qqLoginButton;

	/* QQ登录经理 */
	public static QqAuthManager sessionManager;

	private InputMethodManager inputMethodManager;

	public SharedPreferences preferences;
	private AsyncHttpRequest loginTask;
	private ConnectionListener statusChecker;
	private final int stateIdle = 0;
	private final int stateSuccess = 1;
	private Button signInButton;
	private ProgressDialog progressDialog;
	/**
	 * Set to true while a password authorization is in progress and cleared by onLoginError.
	 */
	private boolean loggingIn;

	public LoginActivity() {
		loggingIn = false;
	}

	/**
	 * The running task is kept in loginTask; the response goes to a RenrenTokenCallback bound to
	 * this activity.
	 */
	public static void startLoginRequest(LoginActivity activity) {

		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getQqLoginUrl());
		request.setMethod("POST");
		ApiCallback callback = new RenrenTokenCallback(activity, activity);
		activity.loginTask = new AsyncHttpRequest(request, callback);
		activity.loginTask.execute();
	}

	public static void setProgressDialog(LoginActivity activity,
			ProgressDialog dialog) {
		activity.progressDialog = dialog;

	}

	public static void loginWithPassword(LoginActivity activity,
			String username, String password) {
		// The dialog is shown before authorization starts and kept in progressDialog, where
		// getProgressDialog can reach it.
		activity.progressDialog = DialogFactory.showProgressDialog(activity,
				activity.getResources().getString(R.string.auth_loading_txt));
		activity.loggingIn = true;
		PasswordFlowRequestParam param = new PasswordFlowRequestParam(
				username, password);
		param.setApiKey("YOUR_RENREN_API_KEY");
		param.setSecretKey("YOUR_RENREN_SECRET_KEY");
		// The Renren client is created with the application context only the first time it is
		// needed.
		if (null == RenrenManager.asyncRenren)
			RenrenManager.init(ApplicationState.appContext);

		RenrenManager.asyncRenren.authorize(param, new RenrenLoginListener(
				activity, username, password));
	}

	public static AutoCompleteTextView getAccountInput(LoginActivity activity) {
		return activity.accountInput;
	}

	public static ProgressDialog getProgressDialog(LoginActivity activity) {
		return activity.progressDialog;
	}

	public static void checkLoginStatus(LoginActivity activity) {
		// The response to the sync URL request goes to a LoginRequestCallback.
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getSyncUrl());
		AsyncHttpRequest requester = new AsyncHttpRequest(request,
				new LoginRequestCallback(activity, activity));
		requester.execute();
	}

	public static EditText getPasswordInput(LoginActivity activity) {
		return activity.passwordInput;
	}

	public static boolean isNetworkAvailable(LoginActivity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null NetworkInfo, which counts as unavailable.
		if (networkInfo != null)
			return networkInfo.isAvailable();
		else
			return false;

	}

	public static void onLoginError(LoginActivity activity) {
		activity.loggingIn = false;
		// Setting auto-login to "no" stops the next onCreate from signing in again with the stored
		// credentials.
		PrefStore.setAutoLogin("no");
		activity.networkHandler.sendEmptyMessage(activity.stateNoNetwork);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		accountInput = ((AutoCompleteTextView) findViewById(R.id.username_edit));
		passwordInput = ((EditText) findViewById(R.id.password_edit));
		signInButton = ((Button) findViewById(R.id.login_button));
		registerButton = ((Button) findViewById(R.id.register_button));
		preferences = getSharedPreferences("txtUserNameFile", MODE_PRIVATE);
		// Account suggestions appear once two characters are typed.
		accountInput.setThreshold(2);
		// Fills in the saved username only when it is non-null and non-empty.
		if (PrefStore.getUsername() != null
				&& !PrefStore.getUsername().equals("")) {
			accountInput.setText(PrefStore.getUsername());

		}

		sessionManager = new QqAuthManager(this);
		qqLoginButton = ((Button) findViewById(R.id.qq_login_button));
		qqLoginButton.setOnClickListener(new QqLoginClickListener(this));

		inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		accountInput.addTextChangedListener(new AccountTextWatcher(this));

		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

		registerButton.setOnClickListener(new CloseActivityClickListener(this));

		signInButton.setOnClickListener(new LoginSubmitClickListener(this));
		statusChecker = new ConnectionListener(this);

		// Example: with auto-login "yes" and no sync in progress, the stored username and password
		// are entered and performClick runs the submit listener as a tap would; the listeners are
		// attached above, so the click reaches them.
		if (PrefStore.getAutoLogin().equals("yes")) {
			// All views and listeners are set up before this point, so during a sync the early
			// return skips only the automatic sign-in.
			if (AppInitializer.getStatus(this) == AppInitializer.STATUS_SYNCING) {
				return;
			}

			accountInput.setText(PrefStore.getUsername());
			passwordInput.setText(PrefStore.getPwd());
			signInButton.performClick();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is always cancelled; the original intent is sent back only when it had
			// extras.
			if (this.getIntent().getExtras() == null)
				this.setResult(RESULT_CANCELED);
			else
				setResult(RESULT_CANCELED, getIntent());
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * These handlers are created at construction, before onCreate; onLoginError depends on
	 * networkHandler already existing, and getAuthHandler works even though authHandler is
	 * declared further down.
	 */
	private final Handler resultHandler = new LoginHandler(this);
	private Handler networkHandler = new LoginResultHandler(this);

	public static Handler getResultHandler(LoginActivity loginActivity) {
		return loginActivity.resultHandler;
	}

	public static Handler getNetworkHandler(LoginActivity loginActivity) {
		return loginActivity.networkHandler;
	}

	public static Handler getAuthHandler(LoginActivity loginActivity) {
		return loginActivity.authHandler;
	}

	private Handler authHandler = new LoginStateHandler(this);

	public static InputMethodManager getInputMethodManager(
			LoginActivity loginActivity) {
		return loginActivity.inputMethodManager;
	}
}
