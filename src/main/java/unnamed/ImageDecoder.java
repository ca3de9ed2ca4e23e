package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the photo being edited at a fixed size, and the filters of the effects panel, which work
 * on ARGB pixel arrays (in, out of the same length; alpha is kept). Each filter's comment gives its
 * label in FilterAdapter.
 */
public final class ImageDecoder {

    /** The longer side of a decoded photo is at most this many pixels. */
    public static final int SIZE = 640;

    /** The file of the last photo decoded from a path; null when it came from a content URI. */
    public static String outputPath;

    /**
     * @param path a file path, or a content:// or file:// URI as a picker returns it
     * @param rotation degrees clockwise
     * @return the photo, scaled down to SIZE and turned, or null when it can't be read
     */
    public static Bitmap decodeBitmap(Context context, String path, int rotation) {
        // A null path gives null without touching any stream.
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels.
            options.inJustDecodeBounds = true;
            decode(context, path, options);
            int side = Math.max(options.outWidth, options.outHeight);
            // A side of 0 or less means the bounds pass could not read the stream as an image.
            if (side <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // This picks the largest power of two that keeps the side at SIZE or more. A 4000 px
            // side gives 4, so 1000 px, since 8 would give 500.
            while (side / (options.inSampleSize * 2) >= SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, path, options);
            if (bitmap == null) {
                return null;
            }
            // The result is then scaled to exactly SIZE, so 1000 px gives a ratio of 0.64. Smaller
            // photos are never enlarged.
            float ratio = Math.min(1F, (float) SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // The rotation is applied after scaling. createBitmap moves the turned result back
            // into view, so nothing is cut off.
            matrix.postRotate(rotation);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the source itself, and recycling it then would destroy the
            // result.
            if (result != bitmap) {
                bitmap.recycle();
            }
            outputPath = path.startsWith("content:") ? null : (path.startsWith("file:") ? Uri.parse(path).getPath() : path);
            return result;
        } catch (IOException e) {
            AppLog.error("ImageDecoder", e.toString());
            return null;
        }
    }

    private static Bitmap decode(Context context, String path, BitmapFactory.Options options) throws IOException {
        InputStream in = path.contains("://") ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed even when decoding throws or returns null.
            in.close();
        }
    }

    /** A tone table of FilterTable: each channel through its 256 entries. */
    public static void applyFilter(int[] in, int[] out, int[] table) {
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            // Each channel indexes its own 256-entry block, so table must hold 768 entries. out
            // must be at least as long as in.
            out[i] = (p & 0xff000000) | table[(p >> 16) & 0xff] << 16 | table[256 + ((p >> 8) & 0xff)] << 8 | table[512 + (p & 0xff)];
        }
    }

    /** 黑白 (black and white): each pixel's luminance, 0.299 R + 0.587 G + 0.114 B. */
    public static void applyBlackAndWhite(int[] in, int[] out) {
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            // The weights are per thousand, and +500 rounds to the nearest level. White gives
            // (255000+500)/1000 = 255.
            int y = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff) + 500) / 1000;
            out[i] = (p & 0xff000000) | y << 16 | y << 8 | y;
        }
    }

    /**
     * 光照 (lighting): a light shone on the middle; up to 150 levels are added, falling off
     * linearly to nothing at half the shorter side from the centre.
     */
    public static void applyLighting(int[] in, int[] out, int width, int height) {
        float cx = width / 2F, cy = height / 2F, radius = Math.min(width, height) / 2F;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = in[i];
                // Distance is measured from the pixel's centre, hence the 0.5 offsets.
                double d = Math.hypot(x + 0.5F - cx, y + 0.5F - cy);
                // For example, a quarter radius from the centre adds (int) (150 * 0.75) = 112
                // levels. Adding before clamping keeps each channel in 0..255.
                int add = d < radius ? (int) (150 * (1 - d / radius)) : 0;
                out[i] = (p & 0xff000000) | clamp(((p >> 16) & 0xff) + add) << 16 | clamp(((p >> 8) & 0xff) + add) << 8 | clamp((p & 0xff) + add);
            }
        }
    }

    /** 怀旧 (nostalgia): the sepia tone. */
    public static void applySepia(int[] in, int[] out, int width, int height) {
        // This reads width*height pixels, so in and out must hold at least that many.
        for (int i = 0; i < width * height; i++) {
            int p = in[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            // Sums can pass 255, since white gives 344 red and 306 green, hence the clamp.
            out[i] = (p & 0xff000000) | clamp((393 * r + 769 * g + 189 * b) / 1000) << 16
                    | clamp((349 * r + 686 * g + 168 * b) / 1000) << 8 | clamp((272 * r + 534 * g + 131 * b) / 1000);
        }
    }

    /**
     * 油画 (oil painting): each pixel takes the mean colour of the commonest of 20 brightness
     * levels among the pixels up to 2 away (the lower level on a tie).
     */
    public static void applyOilPainting(int[] in, int[] out, int width, int height) {
        final int radius = 2, levels = 20;
        // The arrays are allocated once and cleared for each pixel, so the cost is about 25
        // neighbours per pixel.
        int[] count = new int[levels], sumR = new int[levels], sumG = new int[levels], sumB = new int[levels];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                java.util.Arrays.fill(count, 0);
                java.util.Arrays.fill(sumR, 0);
                java.util.Arrays.fill(sumG, 0);
                java.util.Arrays.fill(sumB, 0);
                for (int ny = Math.max(0, y - radius); ny <= Math.min(height - 1, y + radius); ny++) {
                    for (int nx = Math.max(0, x - radius); nx <= Math.min(width - 1, x + radius); nx++) {
                        int p = in[ny * width + nx];
                        int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                        // The level stays within 0..19, because the top sum of 765 gives
                        // 765*20/768 = 19.
                        int level = (r + g + b) * levels / 768;
                        count[level]++;
                        sumR[level] += r;
                        sumG[level] += g;
                        sumB[level] += b;
                    }
                }
                int best = 0;
                for (int l = 1; l < levels; l++) {
                    // The strict > keeps the lower level on a tie.
                    if (count[l] > count[best]) {
                        best = l;
                    }
                }
                // n is never 0, because the pixel itself is always in its own window.
                int n = count[best];
                out[y * width + x] = (in[y * width + x] & 0xff000000) | sumR[best] / n << 16 | sumG[best] / n << 8 | sumB[best] / n;
            }
        }
    }

    /** 电视 (TV): scan lines; the last row of every three is shown at 40% brightness. */
    public static void applyScanLines(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = in[i];
                // Rows 2, 5, 8 and so on are dimmed, so a level of 200 there becomes 200*2/5 = 80.
                out[i] = y % 3 != 2 ? p : (p & 0xff000000) | ((p >> 16) & 0xff) * 2 / 5 << 16 | ((p >> 8) & 0xff) * 2 / 5 << 8 | (p & 0xff) * 2 / 5;
            }
        }
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
