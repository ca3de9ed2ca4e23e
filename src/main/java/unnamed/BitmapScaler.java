package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for previews and thumbnails; they leave their argument as it was.
 */
public final class BitmapScaler {

    /**
     * The bitmap scaled by ratio on both sides, at least 1 pixel each (a ratio of 0 gives 1x1);
     * the bitmap itself when its size stays.
     */
    public static Bitmap scale(Bitmap bitmap, float ratio) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap with its corners rounded at radius pixels; outside them it is transparent. */
    public static Bitmap roundCorner(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** A box blur: each pixel the mean of those up to radius away (clipped at the edges). */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = (int) radius;
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int ny = Math.max(0, y - r); ny <= Math.min(h - 1, y + r); ny++) {
                    for (int nx = Math.max(0, x - r); nx <= Math.min(w - 1, x + r); nx++) {
                        int p = in[ny * w + nx];
                        a += p >>> 24;
                        red += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
