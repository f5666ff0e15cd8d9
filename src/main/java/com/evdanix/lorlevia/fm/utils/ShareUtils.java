package com.evdanix.lorlevia.fm.utils;

import android.content.Context;

/**
 * The older generation's share: a link with its text and picture under the app's name and icon, through the
 * share panel of the library (a given platform shares to it directly, none opens the chooser).
 */
public class ShareUtils {

    public static void share(Context context, String platform, boolean silent, String text, String imageUrl,
                             String url) {
        com.evdanix.library.share.ShareUtils.shareFull(context,
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), text, imageUrl, url,
                context.getApplicationInfo().icon, platform, null);
    }
}
