// Stand-in for the video player framework's render view (com.evdanix.modulevideo, not in the tree): the view in the
// player's surface container. This stand-in renders no frame, so there is no cover picture to take from it.
package com.evdanix.modulevideo.render;

import android.graphics.Bitmap;

public class GSYRenderView {
    /** The current frame at full size; none, as no frame is rendered. */
    public Bitmap initCoverHigh() {
        return null;
    }
}
