/*
 * Backs a list of apps (AdInfo), showing each row's rank, name, description and icon. Each row
 * gets an AppClickListener that chooses between starting a download and showing a notice. The
 * download location is built from external storage plus the package name. startDownloadService
 * packs folder, file name and URL into extras for DownLoadApkService. The shared handler and
 * downloadedToastTask let the click listener post a delayed toast, and cancelLoading clears
 * pending image loads.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.service.DownLoadApkService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, which may be null; getCount treats null as an empty
     * list.
     */
    private List items = new ArrayList();
    Activity activity;
    private ImageLoader imageLoader;

    /**
     * Created when the adapter is constructed, so its posts run on that thread's looper;
     * AppClickListener posts the toast task here.
     */
    Handler handler = new Handler();
    /**
     * AppClickListener posts this to handler, so its DownloadedToastRunnable runs on the handler's
     * thread.
     */
    Thread downloadedToastTask = new Thread(new DownloadedToastRunnable(this));

    public AppListAdapter(Activity activity, List list) {
        this.items = list;
        this.imageLoader = new ImageLoader(activity);
        this.activity = activity;
    }

    /**
     * Passes the folder, file name and URL under the keys "path_name", "apk_name" and "apk_url",
     * and starts the service with the activity as context.
     */
    static void startDownloadService(Activity activity, String fullPathName,
            String apkName, String apkFullUrl) {
        Bundle extras = new Bundle();
        extras.putString("path_name", fullPathName);
        extras.putString("apk_name", apkName);
        extras.putString("apk_url", apkFullUrl);
        Intent intent = new Intent(activity, DownLoadApkService.class);
        intent.putExtras(extras);
        activity.startService(intent);
    }

    public final void cancelLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.clear();
        }
    }

    /**
     * Builds <download path><name>.apk; for example, app "Foo" gives .../download/Foo.apk. As a
     * side effect it creates the directory if missing. Only a regular file counts as downloaded.
     */
    public final boolean isApkDownloaded(String appName) {
        String downDirStr = getDownloadPath();
        String apkName = appName + ".apk";
        File downDir = new File(downDirStr);
        if (!downDir.exists()) {
            downDir.mkdirs();
        }
        File apkFile = new File(downDirStr + apkName);
        if (apkFile.isFile()) {
            return true;
        }
        return false;
    }

    /**
     * When external storage is not mounted, for example in state "removed", it shows a toast and
     * returns "". Otherwise it returns a path ending in "/download/".
     */
    public final String getDownloadDir() {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + activity.getApplicationContext().getPackageName()
                    + "/download/";
        } else {
            Toast.makeText(activity, R.string.err_no_sdcard, Toast.LENGTH_SHORT)
                    .show();
        }
        return path;
    }

    /**
     * Unlike getDownloadDir, it skips the mount check and uses activity.getPackageName(), so it
     * returns a path even without storage.
     */
    public final String getDownloadPath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Android/data/"
                + activity.getPackageName()
                + "/download/";
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Its texts, image and listener are all set again below, so
            // data from its previous position does not remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.tab1_exquisite_listview_item, null);
            }
            TextView orderNum = (TextView) convertView
                    .findViewById(R.id.tab1_exquisite_listview_item_order);
            TextView summary = (TextView) convertView
                    .findViewById(R.id.tab1_exquisite_listview_item_summary);
            TextView intro = (TextView) convertView
                    .findViewById(R.id.tab1_exquisite_listview_item_introduce);
            ImageView icon = (ImageView) convertView
                    .findViewById(R.id.tab1_exquisite_listview_item_icon);
            convertView.findViewById(R.id.tab1_exquisite_listview_btn_skip);
            AdInfo app = (AdInfo) this.items.get(position);
            // Numbers rows from 1; for example, position 0 shows "1.".
            orderNum.setText(String.valueOf(position + 1) + ".");
            summary.setText(app.name);
            intro.setText(app.desc);
            // Uses the image typed "large", falling back to the first image's URL when none
            // matches.
            imageLoader.loadImage(app.findImageUrl("large"), icon);
            // A new listener on every bind ties the tap to this position's app and replaces the
            // one from the view's earlier use.
            convertView.setOnClickListener(new AppClickListener(this, app));
        return convertView;
    }
}
