package com.evdanix.online_qbank.config;

/** Which server the online question bank talks to: 1 test, 2 rd test, 3 release. */
public class OnlineQbankConfig {
    private static int env = 3;

    public static void setEnv(int value) {
        env = value;
    }

    public static int getEnv() {
        return env;
    }
}
