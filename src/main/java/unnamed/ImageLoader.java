package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images over HTTP on a few background threads, keeps them in a disk cache (the file
 * PrefStore.getCurrentDir() + url.hashCode()), and hands them over on the main thread: into an
 * ImageView through a memory cache (loadImage), or as a message to a Handler with a bitmap of the
 * receiver's own, which it may recycle (load).
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    /**
     * The queue is unbounded, so the pool never grows past THREADS and further loads wait in the
     * queue.
     */
    private static final int THREADS = 3;
    /** The most threads the pool may have; callers clear the queue when it reaches half of this. */
    private static final int MAX_THREADS = 10;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, MAX_THREADS, 2, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * The cache holds a sixteenth of the heap limit, in bytes, because sizeOf counts bytes.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            // This must use the same unit as the cache size. rowBytes times height is the pixel
            // memory.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };
    /** The url each view waits for; a view given another url meanwhile drops the older image. */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    public ImageLoader(Context context) {
        // The application context is kept, so the loader never holds an activity.
        this.context = context.getApplicationContext();
        // Idle core threads also end after 2 seconds, so an idle loader holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Shows the image at url in view, at once if it is in memory, else when it has loaded; a view
     * reused for another url before then keeps the later one.
     */
    public void loadImage(final String url, final ImageView view) {
        wanted.put(view, url);
        Bitmap bitmap = cached(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap loaded = fetch(url, true);
                if (loaded == null)
                    return;
                mainHandler.post(new Runnable() {
                    public void run() {
                        // The image is dropped if the view was given another url meanwhile, or if
                        // an owner recycled the bitmap in between.
                        if (url.equals(wanted.get(view)) && !loaded.isRecycled())
                            view.setImageBitmap(loaded);
                    }
                });
            }
        });
    }

    public void load(String url, Handler handler, int itemId, int position) {
        load(url, handler, itemId, position, null);
    }

    /**
     * Loads url in the background, then sends handler what 0 whose data holds the bitmap
     * (ign:extra_bitmap), the url (ign:extra_image_url), itemId (ign:extra_itemid), position
     * (ign:extra_position) and the extras; what 1, without the bitmap, when it can't be had.
     */
    public void load(final String url, final Handler handler, final int itemId, final int position, final Bundle extras) {
        executor.execute(new Runnable() {
            public void run() {
                // The load is not shared, because the receiver owns this bitmap and may recycle
                // it. It is never put into or taken from memory.
                Bitmap bitmap = fetch(url, false);
                Message message = handler.obtainMessage(bitmap == null ? 1 : 0);
                // The extras are copied so the caller's Bundle stays unchanged. The four keys
                // overwrite same-named extras.
                Bundle data = extras == null ? new Bundle() : new Bundle(extras);
                data.putParcelable("ign:extra_bitmap", bitmap);
                data.putString("ign:extra_image_url", url);
                data.putInt("ign:extra_itemid", itemId);
                data.putInt("ign:extra_position", position);
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    /** Drops the loads still waiting and the images held in memory; the disk cache stays. */
    public void clear() {
        // Only queued loads are dropped. Running ones finish and still deliver.
        executor.getQueue().clear();
        memory.evictAll();
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /** The image in memory, unless its owner has recycled it since. */
    private Bitmap cached(String url) {
        Bitmap bitmap = url == null ? null : memory.get(url);
        // A recycled bitmap is removed so it is never handed to a view.
        if (bitmap != null && bitmap.isRecycled()) {
            memory.remove(url);
            return null;
        }
        return bitmap;
    }

    /** From memory (if shared), the disk cache or the network, in that order; null when it can't be had. */
    private Bitmap fetch(String url, boolean shared) {
        Bitmap bitmap = shared ? cached(url) : null;
        // An empty or null url gives null without touching disk or network.
        if (bitmap != null || url == null || url.length() == 0)
            return bitmap;
        // The name is appended directly, so the directory must end with a separator, and the
        // fallback adds one.
        String dir = PrefStore.getCurrentDir().length() > 0 ? PrefStore.getCurrentDir() : context.getCacheDir() + "/";
        // Files are named by url.hashCode(), so urls with equal hashes map to the same file.
        File file = new File(dir + url.hashCode());
        try {
            // An existing file is used as is. Only a finished download is ever renamed into place.
            if (!file.exists())
                download(url, file);
            bitmap = decode(file);
        } catch (IOException e) {
            AppLog.error(TAG, "can't load " + url + ": " + e);
        }
        if (bitmap != null && shared)
            memory.put(url, bitmap);
        return bitmap;
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take up to 10 s and each read up to 20 s before an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // The .part name differs per thread, so two threads fetching one url never write the same
        // file.
        File part = new File(file.getPath() + ".part" + Thread.currentThread().getId());
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            // The cache directory is created on first use.
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            } finally {
                out.close();
                in.close();
            }
            // The rename comes last, so the cache file never holds a partial download.
            if (!part.renameTo(file))
                throw new IOException("can't write " + file);
        } finally {
            // The .part file is always removed. After a successful rename it is already gone, and
            // after a failure this deletes the partial.
            part.delete();
            connection.disconnect();
        }
    }

    /** Decodes the file, halving it until it is no larger than the screen's longer side. */
    private static Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file is not an image, the size stays negative, the loop ends at once, and the
        // second decode returns null.
        BitmapFactory.decodeFile(file.getPath(), options);
        int limit = Math.max(AppGlobals.screenWidth, AppGlobals.screenHeight);
        options.inSampleSize = 1;
        // For example, with a longer screen side of 1920, a 4000 px image gives 2 (2000 px, still
        // too big), then 4 (1000 px).
        while (options.outWidth / options.inSampleSize > limit || options.outHeight / options.inSampleSize > limit)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
