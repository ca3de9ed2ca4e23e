package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meltavex.j.R;

/**
 * Runs an HttpRequest and hands the answer to its ApiCallback: execute() in the calling thread,
 * startThread() on a new thread each call. A request that can't reach the server shows a toast.
 */
public class AsyncHttpRequest implements Runnable {

    private HttpRequest request;
    private final ApiCallback callback;
    /**
     * volatile because startThread sets it on the caller's thread and run clears it on the worker.
     */
    private volatile boolean running;
    private boolean toasts = true;

    public AsyncHttpRequest(HttpRequest request, ApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    /** No toast when the server can't be reached, for requests that the user did not ask for. */
    public void disableToasts() {
        toasts = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void startThread() {
        running = true;
        // Each call starts a new thread, even while an earlier one is still running.
        new Thread(this).start();
    }

    public void execute() {
        running = true;
        run();
    }

    @Override
    public void run() {
        // Read once, so a setRequest during the send doesn't change which request the callback
        // gets.
        HttpRequest current = request;
        try {
            current.send();
        } catch (Exception e) {
            // Cleared before the callback, so isRunning is false inside onFailure and onSuccess.
            running = false;
            // Posted to the main looper because this may run on a worker thread; a callback built
            // with a null context gets no toast.
            if (toasts && current.getNetworkCode() == HttpRequest.NETWORK_FAILED && callback.callbackContext != null) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(callback.callbackContext, R.string.network_error, Toast.LENGTH_SHORT).show());
            }
            callback.onFailure(current, e);
            return;
        }
        running = false;
        callback.onSuccess(current);
    }
}
