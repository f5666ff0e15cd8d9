package com.evdanix.library.share;

import android.content.Context;

/** Shares a titled link with its text, picture and the app's logo through the share panel (ShareUtils). */
public class ShareHelper {

    public static void share(Context context, String title, String text, String imgUrl, String url, int logo) {
        ShareUtils.shareFull(context, title, text, imgUrl, url, logo, null, null);
    }
}
