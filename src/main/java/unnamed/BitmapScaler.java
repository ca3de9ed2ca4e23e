package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap work (scale, round corners, blur) and the saved pictures' folder.
 */
public final class BitmapScaler {

    /** A copy scaled by ratio; the bitmap itself when ratio is 1 or not above 0. */
    public static Bitmap scale(Bitmap bitmap, float ratio) {
        if (ratio <= 0 || ratio == 1)
            return bitmap;
        // Sizes are rounded and kept at least 1 pixel: 3x3 by 0.1 gives 1x1 rather than 0x0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** A copy with its corners rounded at radius pixels. */
    public static Bitmap roundCorner(Bitmap bitmap, float radius) {
        // ARGB_8888 so the area outside the rounded corners stays transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps the bitmap only where
        // that mask is opaque.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return out;
    }

    /** A copy blurred by a box of radius pixels each way, across then down. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, Math.round(radius));
        // One int per pixel: 1000x1000 takes 4,000,000 bytes, twice more for the two passes.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Step 1 blurs along each row, then step w blurs down each column of that result.
        pixels = boxBlur(boxBlur(pixels, w, h, r, 1, w), w, h, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with r neighbours each side along lines of len pixels step apart. */
    private static int[] boxBlur(int[] in, int w, int h, int r, int step, int lineStep) {
        int[] out = new int[in.length];
        // For rows (step 1) there are h lines of w pixels; for columns, w lines of h pixels.
        int lines = step == 1 ? h : w, len = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at each line's ends, so edge pixels average fewer
                // neighbours: r=2 at i=0 uses 3 pixels, not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = in[start + k * step];
                    // >>> for alpha so an opaque pixel adds 255, not -1.
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                // Integer division floors each channel: 255+255+254 over 3 gives 254.
                out[start + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }

    /** The folder saved pictures go to, ending in "/". */
    public static String getSaveDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/meltavex/";
    }

    /**
     * Whether the picture at path (a url or file path) has been saved: its last segment, without
     * spaces, is in the save folder, as it is or with the ".jpg" or ".gif" the savers add.
     */
    public static boolean isSaved(String path) {
        // Spaces are dropped, and a path ending in "/" gives an empty name, which counts as not
        // saved.
        String name = path.substring(path.lastIndexOf("/") + 1).replaceAll(" ", "");
        File dir = new File(getSaveDirectory());
        return name.length() > 0 && (new File(dir, name).exists() || new File(dir, name + ".jpg").exists()
                || new File(dir, name + ".gif").exists());
    }

    /**
     * Writes bitmap to file (PNG for a .png or .gif name, JPEG otherwise), then sends handler
     * what 0 if it was written, 1 if not.
     */
    public static void saveBitmap(File file, Bitmap bitmap, Handler handler) {
        boolean saved = false;
        String name = file.getName().toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".png") || name.endsWith(".gif") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            // If the folders can't be made, opening the stream throws and the file counts as
            // unsaved.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 90 applies to JPEG; PNG ignores it.
                saved = bitmap.compress(format, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            AppLog.error("BitmapScaler", "can't save " + file + ": " + e);
        }
        // Removes any partly written file so isSaved won't count it.
        if (!saved)
            file.delete();
        handler.sendEmptyMessage(saved ? 0 : 1);
    }
}
