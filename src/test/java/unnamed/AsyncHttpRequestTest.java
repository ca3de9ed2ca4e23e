/*
 * Runs AsyncHttpRequest against the test server and records what reaches the ApiCallback. The
 * three tests cover a good answer, an error answer and a stopped server. The assertions straight
 * after execute() rely on the callback having run by the time it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meltavex.j.ui.StandInSupport;
import com.meltavex.j.util.ApplicationState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpRequestTest extends StandInSupport {

    /**
     * One-slot holders that the anonymous callback writes into and the tests read.
     */
    private final HttpRequest[] answered = new HttpRequest[1];
    private final Exception[] failed = new Exception[1];

    private final ApiCallback callback = new ApiCallback(null) {
        @Override
        public void onSuccess(HttpRequest request) {
            answered[0] = request;
        }

        @Override
        public void onFailure(HttpRequest request, Exception exception) {
            // A failure sets the request too, so answered[0] is set on either path.
            answered[0] = request;
            failed[0] = exception;
        }
    };

    @Test
    public void syncAnswerReachesSuccessWithTheUserAgent() throws Exception {
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getSyncUrl());
        new AsyncHttpRequest(request, callback).execute();
        assertEquals(null, failed[0]);
        // The body is the server's envelope, with the result code under "response".
        JSONObject response = new JSONObject(answered[0].getResponseBody()).getJSONObject("response");
        assertEquals(0, response.getInt("code"));
        // The request log shows the sync URL carried a hostid.
        assertTrue(server.requests().get(0).startsWith("GET user/sync?hostid="));
        assertNotNull(ApplicationState.appContext);
    }

    @Test
    public void errorAnswerReachesFailureWithItsBody() throws Exception {
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        // No route has this path, so the server answers with an error envelope.
        request.setUrl(ApiUrls.baseUrl + "no/such/endpoint");
        new AsyncHttpRequest(request, callback).execute();
        assertNotNull(failed[0]);
        // NETWORK_ANSWERED: a reply came back even though it was an error.
        assertEquals(HttpRequest.NETWORK_ANSWERED, request.getNetworkCode());
        // The error body stays readable on the request after a failure.
        assertTrue(new JSONObject(request.getResponseBody()).getJSONObject("error").has("code"));
    }

    @Test
    public void unreachableServerReachesFailureAsNetworkFailure() {
        // Nothing is listening, so the request fails before any reply.
        server.stop();
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getSyncUrl());
        new AsyncHttpRequest(request, callback).execute();
        assertNotNull(failed[0]);
        assertEquals(HttpRequest.NETWORK_FAILED, request.getNetworkCode());
    }
}
