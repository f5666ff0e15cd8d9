package com.evdanix.videotransfer;

import android.view.View;

import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * What the video module offers the modules that only hold one of its player views: the view's
 * playback reports go to the given callback.
 */
public interface VideoViewTransferInterFace {
    void setiVideoViewCallBack(View videoView, IVideoViewCallBack callBack);
}
