package duia.lorlevia.login.core.util;

import android.os.SystemClock;

/**
 * 验证码倒计时: one countdown shared by the login pages, so a page opened again knows how long to
 * wait before another code may be asked for.
 */
public class CountdownUtil {
    private static long endAt;

    /** Starts (or restarts) the countdown of the given seconds. */
    public static void start(int seconds) {
        endAt = SystemClock.elapsedRealtime() + seconds * 1000L;
    }

    /** Whole seconds left, rounded up; 0 once it ran out or was cancelled. */
    public static int getRemaining() {
        long left = endAt - SystemClock.elapsedRealtime();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    public static void cancel() {
        endAt = 0;
    }

    public static void clear() {
        cancel();
    }
}
