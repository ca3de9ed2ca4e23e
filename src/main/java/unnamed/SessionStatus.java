package unnamed;

/**
 * The kind of sign-in behind the current session, kept under key_login_type: 1000 the account
 * SDK, 1002 QQ. LogoutClickListener ends the session of that kind.
 */
public final class SessionStatus {

	/**
	 * Overwrites any earlier type, so only one session kind is kept.
	 */
	public static void setStatus(int loginType) {
		AppGlobals.prefs.editor.putInt("key_login_type", loginType).commit();
	}
}
