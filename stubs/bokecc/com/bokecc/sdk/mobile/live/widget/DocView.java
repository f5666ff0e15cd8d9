// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the view that shows the room's slides. No
// document stream comes here, so it stays empty.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    public interface DocViewEventListener {
        void docLoadCompleteFailedWithIndex(int index);
    }

    public enum DocEvent {
        DOC_DP_LOAD_COMPLETE(0), DOC_DP_LOAD_ERROR(1), DOC_DP_PAGE_CHANGE_TIME_OUT(2), DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE(3);

        public final int value;

        DocEvent(int value) {
            this.value = value;
        }
    }

    public enum ScaleType {
        CENTER_INSIDE, FIT_XY, CROP_CENTER
    }

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
