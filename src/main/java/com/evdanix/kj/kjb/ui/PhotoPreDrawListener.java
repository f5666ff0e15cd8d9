package com.evdanix.kj.kjb.ui;

/** The reply's picture strip scrolls to its end once laid out, as the posting screen's. */
class PhotoPreDrawListener extends PreDrawListener2 {
    PhotoPreDrawListener(SollezoNewsDetailActivity activity, int width) {
        super(activity.imageScrollView, width);
    }
}
