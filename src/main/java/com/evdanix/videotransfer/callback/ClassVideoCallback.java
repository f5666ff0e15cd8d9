package com.evdanix.videotransfer.callback;

/** Study statistics reported by the player to the class module. */
public interface ClassVideoCallback {
    void onTongjiV1Listener(String tag, long time, int id, int type);
}
