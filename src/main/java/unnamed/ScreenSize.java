/*
 * Three width classes returned by ViewUtils.getScreenSize, narrowest first.
 */
package unnamed;

public enum ScreenSize {
    SCREEN_M, SCREEN_H, SCREEN_X;
}
