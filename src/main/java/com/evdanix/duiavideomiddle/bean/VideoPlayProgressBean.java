package com.evdanix.duiavideomiddle.bean;

/** Event: the casting renderer's play position, in seconds. */
public class VideoPlayProgressBean {
    public final int progress;

    public VideoPlayProgressBean(int progress) {
        this.progress = progress;
    }
}
