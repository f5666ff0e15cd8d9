package com.evdanix.kj.kjb.common;

/** The forum's flag that lets the user's stored topics be read (0: not read). */
public final class AppFlag {
    private static int flag;

    private AppFlag() {
    }

    public static int getFlag() {
        return flag;
    }

    public static void setFlag(int value) {
        flag = value;
    }
}
