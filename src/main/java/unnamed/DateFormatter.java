package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them, and text lengths as the 140-character limits count them.
 */
public final class DateFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * "just now", "5 min ago" and "3 h ago" within the last day; otherwise the day and time, with
     * the year when it is not this year's.
     */
    public static String format(Date date) {
        long ago = System.currentTimeMillis() - date.getTime();
        // ago >= 0 sends future times to the date form instead of a negative "min ago".
        if (ago >= 0 && ago < MINUTE)
            return "just now";
        if (ago >= 0 && ago < HOUR)
            return ago / MINUTE + " min ago";
        if (ago >= 0 && ago < 24 * HOUR)
            return ago / HOUR + " h ago";
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        // A new SimpleDateFormat per call, as one shared instance is not thread-safe.
        return new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /**
     * The length in full-width characters: a character outside ASCII counts one, two ASCII
     * characters count one (a last odd one counts one too).
     */
    public static int getTextLength(String text) {
        int halves = 0;
        for (int i = 0; i < text.length(); i++)
            halves += text.charAt(i) < 128 ? 1 : 2;
        // Rounds up: "abc" is 3 halves, giving 2.
        return (halves + 1) / 2;
    }
}
