package com.evdanix.library.share;

import android.content.Context;

/**
 * The share call the live rooms' ShareContentUtils makes: title, text, picture, link and launcher icon,
 * handed to ShareUtils' share with a launcher icon.
 */
public class RetrieveContract {

    public static void share(Context context, String title, String desc, String img, String url, int logo) {
        ShareUtils.shareWithLauncher(context, title, desc, img, url, logo);
    }
}
