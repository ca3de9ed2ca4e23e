package unnamed;

/**
 * Keeps the sign-in manager made at start-up for the life of the process.
 */
public final class RenrenManagerHolder {

    /**
     * Null until assigned; constructing a RenrenManager also runs RenrenManager.init.
     */
    public static RenrenManager manager;
}
