// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the view that shows a room's video. No
// stream comes here, so it stays empty.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSVideoView extends FrameLayout {
    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
