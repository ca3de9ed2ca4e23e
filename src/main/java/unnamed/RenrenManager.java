package unnamed;

import android.content.Context;

import com.meltavex.api.connect.android.AsyncRenren;
import com.meltavex.api.connect.android.Renren;

/**
 * Holds the Renren sign-in session and its asynchronous password flow, made once per process.
 */
public final class RenrenManager {

    private static Renren renren;
    public static AsyncRenren asyncRenren;

    public RenrenManager(Context context) {
        init(context);
    }

    /**
     * Only the first call builds both objects; later calls, even with another Context, keep the
     * first ones.
     */
    public static void init(Context context) {
        if (renren == null) {
            renren = new Renren(context);
            asyncRenren = new AsyncRenren(renren);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static Renren getRenren() {
        return renren;
    }
}
