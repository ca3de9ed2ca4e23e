/*
 * Tests ImageDecoder's pixel filters on ARGB int arrays, with expected values worked out by hand.
 * The tone tables are checked both through a made-up table and on every built-in FilterTable
 * entry. The per-pixel effects are checked on tiny images whose results can be traced by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The filters' pixel arithmetic, on ARGB arrays as the editor hands them over. */
public class ImageDecoderTest {

    private static int argb(int a, int r, int g, int b) {
        // With an alpha of 0xff the result is negative, but the arrays are compared bit for bit,
        // so that is harmless.
        return a << 24 | r << 16 | g << 8 | b;
    }

    @Test
    public void toneTablesMapEachChannelThroughItsThirdAndKeepAlpha() {
        // Three 256-entry thirds: the first maps red, the second green and the third blue.
        int[] table = new int[768];
        for (int v = 0; v < 256; v++) {
            table[v] = 255 - v;
            table[256 + v] = v / 2;
            table[512 + v] = Math.min(255, v + 10);
        }
        int[] out = new int[2];
        ImageDecoder.applyFilter(new int[] {argb(0x80, 10, 200, 250), argb(0xff, 255, 0, 0)}, out, table);
        // Red 10 becomes 245 (255-10), green 200 becomes 100, blue 250 becomes min(255, 260) =
        // 255, and alpha 0x80 is kept as it is.
        assertArrayEquals(new int[] {argb(0x80, 245, 100, 255), argb(0xff, 0, 0, 10)}, out);

        for (int[] t : FilterTable.filters) {
            assertEquals(768, t.length);
            for (int i = 0; i < 768; i++) {
                assertTrue(t[i] >= 0 && t[i] <= 255);
                // At i % 256 == 0 a new channel starts, so order is only checked within each
                // third.
                assertTrue("levels keep their order", i % 256 == 0 || t[i] >= t[i - 1]);
            }
        }
        int[] oldPhoto = FilterTable.filters[9], lomo = FilterTable.filters[1], fresh = FilterTable.filters[5];
        // At mid grey (128), red > green > blue, which tints grey toward yellow.
        assertTrue("old photo yellows grey", oldPhoto[128] > oldPhoto[256 + 128] && oldPhoto[256 + 128] > oldPhoto[512 + 128]);
        assertTrue("Lomo adds contrast", lomo[64] < 64 && lomo[192] > 192);
        assertTrue("fresh brightens", fresh[128] > 128 && fresh[256 + 128] > 128 && fresh[512 + 128] > 128);
    }

    @Test
    public void pixelFiltersDoWhatTheirLabelsSay() {
        int[] out = new int[2];
        // 黑白: luminance in all three channels.
        ImageDecoder.applyBlackAndWhite(new int[] {argb(0xff, 200, 100, 50), argb(0x40, 255, 255, 255)}, out);
        // The 0.299/0.587/0.114 weights give 59.8+58.7+5.7 = 124.2, so 124. White stays white and
        // alpha 0x40 is kept.
        assertArrayEquals(new int[] {argb(0xff, 124, 124, 124), argb(0x40, 255, 255, 255)}, out);
        // 怀旧: the sepia matrix, clamped at 255.
        ImageDecoder.applySepia(new int[] {argb(0xff, 100, 150, 200), argb(0xff, 255, 255, 255)}, out, 2, 1);
        // The usual sepia weights give 192.45, 171.4 and 133.5, truncated. For white, red and
        // green pass 255 and are clamped, while blue comes to 238.9, so 238.
        assertArrayEquals(new int[] {argb(0xff, 192, 171, 133), argb(0xff, 255, 255, 238)}, out);

        // 光照: the middle of a 9x9 grey gains up to 150 (clamped), the corners nothing.
        int[] grey = new int[81];
        java.util.Arrays.fill(grey, argb(0xff, 50, 120, 200));
        int[] lit = new int[81];
        ImageDecoder.applyLighting(grey, lit, 9, 9);
        // Index 40 is the centre (4, 4): 50+150 = 200, and 120+150 and 200+150 are clamped to 255.
        assertEquals(argb(0xff, 200, 255, 255), lit[40]);
        assertEquals(grey[0], lit[0]);
        assertEquals(grey[80], lit[80]);

        // 电视: every third row at 40%.
        int[] tv = new int[9];
        ImageDecoder.applyScanLines(grey, tv, 1, 9);
        assertEquals(grey[0], tv[1]);
        // 40% of (50, 120, 200) is (20, 48, 80); rows 2 and 8 are dimmed, row 1 is not.
        assertEquals(argb(0xff, 20, 48, 80), tv[2]);
        assertEquals(argb(0xff, 20, 48, 80), tv[8]);

        // 油画: a stray pixel takes the mean colour of the commonest brightness level around it.
        int[] canvas = new int[25];
        for (int i = 0; i < 25; i++) {
            canvas[i] = i % 2 == 0 ? argb(0xff, 10, 10, 10) : argb(0xff, 12, 14, 10);
        }
        canvas[12] = argb(0xff, 250, 250, 250);
        int[] oil = new int[25];
        ImageDecoder.applyOilPainting(canvas, oil, 5, 5);
        // Around index 12 the two shades alternate in equal numbers, so the mean is (10+12)/2 =
        // 11, (10+14)/2 = 12 and 10; the bright centre is outvoted.
        assertEquals(argb(0xff, 11, 12, 10), oil[12]);
    }
}
