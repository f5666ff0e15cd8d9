package com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview;

/** What a picture viewer (PhotoDraweeView) tells its host. */
public class PhotoDraweeViewCallbacks {

    /** a single tap on the picture */
    public interface OneClickCallback {
        void onOneClick();
    }
}
