package unnamed;

/**
 * The tone tables of the filters that ImageDecoder.applyFilter applies: 768 entries each, the new
 * red, then green, then blue level for each old level 0..255. Each channel is worked out by curve
 * from a few settings. The comments give the label in FilterAdapter that shows each table.
 */
public final class FilterTable {

    /**
     * Filters are picked by index. Reordering or inserting a row shifts which table every later
     * label gets.
     */
    public static final int[][] filters = {
        // 0 Apollo: lifted blacks, a green-cyan cast
        table(curve(10, 235, 1.05, 0.2), curve(20, 250, 0.95, 0.2), curve(35, 245, 0.9, 0.1)),
        // 1 Lomo: strong contrast, yellowed highlights
        table(curve(0, 255, 0.95, 0.9), curve(0, 255, 1.0, 0.8), curve(20, 230, 1.05, 0.6)),
        // 2 warm
        table(curve(0, 255, 0.9, 0), curve(0, 250, 1.0, 0), curve(0, 230, 1.1, 0)),
        // 3 回忆 (memories): faded and warm
        table(curve(40, 235, 0.95, 0), curve(35, 220, 1.0, 0), curve(30, 195, 1.05, 0)),
        // 4 cool
        table(curve(0, 230, 1.1, 0), curve(0, 250, 1.0, 0), curve(0, 255, 0.9, 0)),
        // 5 小清新 (fresh): bright, soft, a little cool
        table(curve(20, 255, 0.8, 0), curve(25, 255, 0.75, 0), curve(35, 255, 0.75, 0)),
        // 6 Hefe: contrast and a golden cast
        table(curve(0, 255, 0.85, 0.7), curve(0, 245, 0.95, 0.7), curve(0, 215, 1.15, 0.7)),
        // 7 high contrast
        table(curve(0, 255, 1.0, 1.0), curve(0, 255, 1.0, 1.0), curve(0, 255, 1.0, 1.0)),
        // 8 晨露 (morning dew): bright and cool
        table(curve(25, 240, 0.85, 0), curve(30, 255, 0.8, 0), curve(40, 255, 0.75, 0.1)),
        // 9 老照片 (old photo): faded and yellowed
        table(curve(50, 240, 0.9, 0.2), curve(40, 215, 0.95, 0.2), curve(25, 160, 1.05, 0.2)),
        // 10 brighter
        table(curve(0, 255, 0.8, 0), curve(0, 255, 0.8, 0), curve(0, 255, 0.8, 0)),
        // 11 faded
        table(curve(30, 225, 1.0, 0), curve(30, 225, 1.0, 0), curve(30, 225, 1.0, 0)),
    };

    /**
     * One channel: level v goes to x = (v/255)^gamma, blended by contrast (0..1) towards the
     * S-curve 3x^2 - 2x^3, then spread over low..high.
     */
    static int[] curve(int low, int high, double gamma, double contrast) {
        // Entry v is the output level for input level v, from 0 to 255.
        int[] channel = new int[256];
        for (int v = 0; v < 256; v++) {
            // A gamma below 1 lifts the mid-tones and a gamma above 1 darkens them. Levels 0 and
            // 255 stay fixed at 0 and 1.
            double x = Math.pow(v / 255.0, gamma);
            // For example, with contrast 1.0, v=64 gives x≈0.251 and an S-curve value of 0.157, so
            // the output is 40. v=128 stays at 128.
            x = (1 - contrast) * x + contrast * x * x * (3 - 2 * x);
            // low and high are the outputs for levels 0 and 255. clamp guards against settings
            // outside 0..255.
            channel[v] = ImageDecoder.clamp((int) Math.round(low + (high - low) * x));
        }
        return channel;
    }

    /**
     * The three channels are laid end to end at offsets 0, 256 and 512, which are the offsets
     * applyFilter reads.
     */
    static int[] table(int[] red, int[] green, int[] blue) {
        int[] tones = new int[768];
        System.arraycopy(red, 0, tones, 0, 256);
        System.arraycopy(green, 0, tones, 256, 256);
        System.arraycopy(blue, 0, tones, 512, 256);
        return tones;
    }
}
