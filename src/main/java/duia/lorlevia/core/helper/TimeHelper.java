package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.ServerTimeHelper;

/**
 * 当前时间: the server's time (device time corrected by the last server time fetched), under the
 * names the old pages use.
 */
public class TimeHelper {
    public static long getServerTime() {
        return ServerTimeHelper.getServerTime();
    }

    public static long getCurrentTime() {
        return getServerTime();
    }

    public static long now() {
        return getServerTime();
    }

    public static long currentTime() {
        return getServerTime();
    }

    public static long getNow() {
        return getServerTime();
    }
}
