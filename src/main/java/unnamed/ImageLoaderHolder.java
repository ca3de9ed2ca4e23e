package unnamed;

/**
 * Keeps the sign-in manager made at start-up for the life of the process.
 */
public final class ImageLoaderHolder {

    public static RenrenManager manager;

    /** Waits on the calling thread, so a dismissed dialog is gone before the next screen. */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
