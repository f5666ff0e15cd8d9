// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the view a member's video is
// drawn in (WebRTC's SurfaceViewRenderer); no call stream arrives here, so it stays empty.
package com.bokecc.sskt.base.renderer;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

public class CCSurfaceRenderer extends SurfaceViewRenderer {
    public CCSurfaceRenderer(Context context) {
        super(context);
    }

    public CCSurfaceRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
