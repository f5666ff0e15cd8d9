package com.evdanix.onlineconfig.api;

/** Which online-config server is used: 1 test, 2 rd test, 3 release. */
public class OnlineConfigEnv {
    private static int env = 3;

    public static void setEnv(int value) {
        env = value;
    }

    public static int getEnv() {
        return env;
    }
}
