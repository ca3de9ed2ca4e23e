/*
 * Handles a tap on one app row. If no <name>.apk exists in the download folder, it starts the
 * download service. If the file exists but the stored preference for its download URL reads
 * "downloadnotcomplete", it also starts the service. Otherwise it shows the adapter's
 * already-downloaded toast after a short delay.
 */
package unnamed;

import android.view.View;

final class AppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final AdInfo app;

    AppClickListener(final AppListAdapter adapter, final AdInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        String fullPathName = this.adapter.getDownloadDir();
        String apkFullUrl = this.app.downLink;
        // The file check uses getDownloadPath(), while the service receives getDownloadDir(),
        // which is "" when external storage is not mounted.
        if (adapter.isApkDownloaded(app.name)) {
            if ("downloadnotcomplete".equals(PrefStore
                    .getValueByKey(apkFullUrl))) {
                String apkName = app.name + ".apk";
                if (("" != fullPathName) && ("" != apkFullUrl)
                        && ("" != apkName)) {
                    AppListAdapter.startDownloadService(adapter.activity,
                            fullPathName, apkName, apkFullUrl);
                }
            } else {
                // Removing the pending task first means several quick taps produce a single toast,
                // 500 ms after the last tap.
                adapter.handler.removeCallbacks(adapter.downloadedToastTask);
                adapter.handler.postDelayed(adapter.downloadedToastTask, 500);
            }
        } else {
            String apkName = app.name + ".apk";
            if (("" != fullPathName) && ("" != apkFullUrl)
                    && ("" != apkName)) {
                AppListAdapter.startDownloadService(adapter.activity,
                        fullPathName, apkName, apkFullUrl);
            }
        }
    }
}
