package com.evdanix.living_sdk.core.helper;

import com.evdanix.tool_core.helper.ServerTimeHelper;

/**
 * The server's time for the live rooms (the day a share was counted, a watch's end): the app's
 * server clock (ServerTimeHelper).
 */
public class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return ServerTimeHelper.getServerTime();
    }
}
