package com.evdanix.module_frame.solsatia;

/**
 * EventBus event that tells the short-video screens what to do: show the no-wifi dialog, scroll
 * the list back to the top and refresh it, or show the dialog after a login.
 */
public class JalbeRexViewControlEvent {
    public static final int JALBEREX_ACTION_SHOW_NO_WIFI_DIALOG = 1;
    public static final int JALBEREX_ACTION_NOTIFY_LIST = 2;
    public static final int JALBEREX_ACTION_SHOW_LOGIN_SUCCESS_DIALOG = 3;

    public int action;
}
