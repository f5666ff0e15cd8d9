package com.evdanix.kj.kjb.ui;

/** The reply's row of pictures scrolled to its end once laid out, as the new topic's (PreDrawListener2). */
class PhotoGridPreDrawListener extends PreDrawListener2 {
    PhotoGridPreDrawListener(NewsDetailActivity activity, int width) {
        super(activity.selectImgScroll, width);
    }
}
