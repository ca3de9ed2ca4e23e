package unnamed;

import android.content.Context;

/**
 * What to do with the answer to an HttpRequest; AsyncHttpRequest calls it on the thread that ran
 * the request.
 */
public abstract class ApiCallback {

    /**
     * May be null, as AppInitializer passes; AsyncHttpRequest then shows no network toast.
     */
    protected final Context callbackContext;

    public ApiCallback(Context context) {
        this.callbackContext = context;
    }

    /**
     * Runs after send() returned without throwing.
     */
    public abstract void onSuccess(HttpRequest request);

    /**
     * @param request its getResponseBody holds the error body, if the server answered
     * @param exception why the request failed
     */
    public abstract void onFailure(HttpRequest request, Exception exception);
}
