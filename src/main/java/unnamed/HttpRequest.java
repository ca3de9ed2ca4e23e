package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * One call to the app's server through the shared client (LoginChecker.httpClient, which carries
 * the user agent). Parameters travel in the URL, for GET and POST alike.
 */
public class HttpRequest {

    /** The server answered, with an HTTP or an API error. */
    public static final int NETWORK_ANSWERED = 1000;
    /** No answer: the connection failed. */
    public static final int NETWORK_FAILED = 1001;

    private String url;
    private String method = "GET";
    private String responseBody = "";
    private int networkCode;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return the body of the last answer: the data on success, the error body
     *         ({"error":{...}} or the HTTP error page) on failure
     */
    public String getResponseBody() {
        return responseBody;
    }

    /**
     * @return NETWORK_ANSWERED when the server answered, NETWORK_FAILED when it could not be reached
     */
    public int getNetworkCode() {
        return networkCode;
    }

    /**
     * Sends the request and reads the answer.
     * @throws Exception when the server can't be reached, answers with an HTTP error, or answers
     *         with an error object; the body is kept for getResponseBody either way
     */
    void send() throws Exception {
        // Both are reset before sending, so an unreachable server leaves an empty body and
        // NETWORK_FAILED rather than the last answer.
        responseBody = "";
        networkCode = NETWORK_FAILED;
        // Anything but POST, in any letter case, sends a GET, and so does a null method.
        HttpUriRequest request = "POST".equalsIgnoreCase(method) ? new HttpPost(url) : new HttpGet(url);
        HttpResponse response = LoginChecker.httpClient.execute(request);
        // This is set as soon as execute returns, so any status, even an error, counts as
        // answered.
        networkCode = NETWORK_ANSWERED;
        int status = response.getStatusLine().getStatusCode();
        // The body is read before the status check, so error pages stay available to
        // getResponseBody.
        responseBody = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        if (status < 200 || status >= 300) {
            throw new Exception("HTTP " + status + " from " + url);
        }
        // A 2xx body that is not a JSON object makes JSONObject throw, and that exception also
        // reaches the caller.
        JSONObject error = new JSONObject(responseBody).optJSONObject("error");
        if (error != null) {
            throw new Exception("API error " + error.optString("code") + " from " + url);
        }
    }
}
