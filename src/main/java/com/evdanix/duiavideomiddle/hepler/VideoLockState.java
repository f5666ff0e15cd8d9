/*
 * Holds the video lock flag used by VideoHelper.setVideoHasLock. The flag is static, so every
 * access shares one value, which starts as false.
 */
package com.evdanix.duiavideomiddle.hepler;

import org.jetbrains.annotations.NotNull;

public final class VideoLockState {

    @NotNull
    public static final VideoLockState instance = new VideoLockState();
    private static boolean videoHasLock = false;

    private VideoLockState() {
    }

    public final boolean getVideoHasLock() {
        return videoHasLock;
    }


    public final void setVideoHasLock(boolean hasLock) {
        videoHasLock = hasLock;
    }
}
