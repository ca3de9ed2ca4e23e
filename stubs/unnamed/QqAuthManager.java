package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ sign-in SDK's session manager, which can't be had here: each one makes the
 * process's SDK instance and holds the token that a login fills in.
 */
public class QqAuthManager extends LoginState {

    public static final String APP_ID = "100000000";

    public static Context sessionContext;

    public final QqToken token = new QqToken(APP_ID);

    public QqAuthManager(Context context) {
        sessionContext = context;
        tencent = new QqSdkInstance(this);
    }

    /**
     * The login through the QQ app installed on the device; the stand-in has none, so it returns
     * false and the caller shows the web AuthDialog instead.
     */
    public boolean login(Activity activity, String action, Bundle params, AuthListener listener) {
        return false;
    }

    /** Forgets the QQ session of the process. */
    public static void clearQqSession() {
        if (tencent != null) {
            tencent.setCredentials(null, null);
            tencent.setUser(null);
        }
    }
}
