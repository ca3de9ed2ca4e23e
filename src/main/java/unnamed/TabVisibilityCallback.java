package unnamed;

/**
 * Told by the me tab's lists when their scrolling (or leaving them) should show or hide the bar.
 */
public interface TabVisibilityCallback {
    /**
     * Both methods may be called many times in a row while scrolling.
     */
    void onShow();

    void onHide();
}
