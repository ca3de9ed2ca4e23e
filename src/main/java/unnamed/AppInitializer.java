package unnamed;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Syncs the signed-in user with the server after the welcome screen or a login, and tells the
 * handler set for it when the sync is over.
 */
public final class AppInitializer {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SYNCING = 1;
    public static final int STATUS_DONE = 2;

    /**
     * volatile so getStatus sees the newest value written by the request thread, without locking.
     */
    private static volatile int status = STATUS_IDLE;
    private static Handler handler;

    /** @return STATUS_SYNCING while a sync runs, STATUS_DONE after one, else STATUS_IDLE */
    public static int getStatus(Context context) {
        return status;
    }

    /** @param doneHandler gets an empty message 0 when the sync has ended; null for none */
    public static synchronized void setHandler(Handler doneHandler) {
        handler = doneHandler;
    }

    public static void init(Handler doneHandler) {
        setHandler(doneHandler);
        // Set before the request starts, so a caller polling getStatus sees syncing at once.
        status = STATUS_SYNCING;
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getSyncUrl());
        new AsyncHttpRequest(request, new ApiCallback(null) {
            @Override
            public void onSuccess(HttpRequest request) {
                // A body that isn't JSON or has no "response" object is logged and treated as no
                // data; the sync still finishes.
                JSONObject data = null;
                try {
                    data = new JSONObject(request.getResponseBody()).getJSONObject("response").optJSONObject("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stored name is replaced only when the server sends one.
                if (data != null && data.has("name")) {
                    PrefStore.putString("name", data.optString("name"));
                }
                finish();
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                finish();
            }
        }).startThread();
    }

    /**
     * Synchronized with setHandler, so the handler read here is the one set last.
     */
    private static synchronized void finish() {
        status = STATUS_DONE;
        // With no handler the status still becomes DONE, and a later caller learns of it through
        // getStatus.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
