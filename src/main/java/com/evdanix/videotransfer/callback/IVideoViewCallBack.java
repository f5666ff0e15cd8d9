package com.evdanix.videotransfer.callback;

/**
 * What a video view reports while it plays: buffering, start, progress (and its text), first
 * frame drawn, completion and errors.
 */
public interface IVideoViewCallBack {
    void videoBufferEnd();

    void videoBufferStart();

    void videoPlay();

    void videoPlayCompleted();

    void videoPlayError();

    void videoPlayProgress(long progress);

    void videoPlayTimeStr(String timeStr);

    void videoRender();
}
