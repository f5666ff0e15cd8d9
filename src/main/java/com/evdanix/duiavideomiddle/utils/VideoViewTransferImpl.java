package com.evdanix.duiavideomiddle.utils;

import android.view.View;

import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.VideoViewTransferInterFace;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * The video module's side of VideoViewTransferHelper: hands the callback to the player view.
 */
public class VideoViewTransferImpl implements VideoViewTransferInterFace {
    @Override
    public void setiVideoViewCallBack(View videoView, IVideoViewCallBack callBack) {
        if (videoView instanceof DuiaIjkVideoView) {
            ((DuiaIjkVideoView) videoView).setVideoViewCallBack(callBack);
        }
    }
}
