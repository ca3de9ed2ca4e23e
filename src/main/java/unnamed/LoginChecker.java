package unnamed;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The shared HTTP client and the user agent it sends, set up by ApplicationState.onCreate.
 */
public final class LoginChecker {

    public static DefaultHttpClient httpClient;

    /** "WiFi" or "gprs", whichever network was connected at start-up. */
    public static String networkType = "";

    public static String userAgent = "";

    /**
     * Closes the shared client's connections and drops it.
     */
    public static void refresh() {
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
            httpClient = null;
        }
    }
}
