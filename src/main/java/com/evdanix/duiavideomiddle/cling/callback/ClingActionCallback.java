package com.evdanix.duiavideomiddle.cling.callback;

/**
 * The result callback of one casting control action (play, pause, stop, seek, volume, mute, address), as
 * the casting screens hand it on: success or failure with the action's result.
 */
public interface ClingActionCallback extends HomeDataHelper {
}
