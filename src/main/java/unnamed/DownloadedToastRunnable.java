/*
 * Shows a short centered toast saying the app was already downloaded and naming the folder from
 * getDownloadPath. AppClickListener posts it through the adapter's handler.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

final class DownloadedToastRunnable implements Runnable {
    final AppListAdapter adapter;

    DownloadedToastRunnable(final AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(adapter.activity, "您已经下载过此应用程序，保存在"
                + adapter.getDownloadPath() + "路径下", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
