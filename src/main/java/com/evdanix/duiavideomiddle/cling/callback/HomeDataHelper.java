package com.evdanix.duiavideomiddle.cling.callback;

/** Told how a casting action (play, pause, seek, volume, stop) on the chosen renderer went. */
public interface HomeDataHelper {
    void success(CallbackResult result);

    void failure(CallbackResult result);
}
