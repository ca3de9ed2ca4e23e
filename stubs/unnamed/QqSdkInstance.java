package unnamed;

/**
 * Stand-in for the QQ sign-in SDK's instance, which can't be had here: its session is the token
 * of the manager that made it.
 */
public class QqSdkInstance {

    public final QqAuthManager authManager;
    public final QqToken session;

    public QqSdkInstance(QqAuthManager authManager) {
        this.authManager = authManager;
        this.session = authManager.token;
    }

    /** @param expiresIn seconds from now, as a string; null tokens end the session */
    public void setCredentials(String accessToken, String expiresIn) {
        session.accessToken = accessToken;
        session.expiresAt = accessToken == null || expiresIn == null ? 0
                : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setUser(String openId) {
        session.openId = openId;
    }
}
