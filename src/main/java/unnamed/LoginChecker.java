package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The login gate, and the shared HTTP client with the user agent it sends (set up by
 * ApplicationState.onCreate).
 */
public final class LoginChecker {

    /**
     * Null until it is set up, and null again after closeHttpClient.
     */
    public static DefaultHttpClient httpClient;

    /** "WiFi" or "gprs", whichever network was connected at start-up. */
    public static String networkType = "";

    public static String userAgent = "";

    /**
     * @return true when a user is logged in; otherwise opens LoginActivity, whose result comes back
     *         to the activity's onActivityResult under requestCode, and returns false
     */
    public static boolean checkLogin(Activity activity, int requestCode) {
        // Any non-empty stored uid counts as logged in; it is not checked with the server.
        if (!TextUtils.isEmpty(PrefStore.getUid())) {
            return true;
        }
        // The class is named by a string, so renaming LoginActivity is not caught at compile time.
        activity.startActivityForResult(new Intent().setClassName(activity, "com.meltavex.j.ui.LoginActivity"), requestCode);
        return false;
    }

    /**
     * Closes the shared client's connections and drops it.
     */
    public static void closeHttpClient() {
        if (httpClient != null) {
            // A shut-down connection manager cannot be reused, so the client is dropped as well.
            httpClient.getConnectionManager().shutdown();
            httpClient = null;
        }
    }
}
