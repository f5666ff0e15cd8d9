/*
 * Builds share text for a course and hands it to RetrieveContract.share, together with the
 * app-name and picture-URL string resources, the link and the launcher icon. Recorded (VOD)
 * courses and live courses each have two wordings, chosen by isFree: only the value 2 takes the
 * paid wording, and any other value takes the free one.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;

import com.evdanix.library.share.RetrieveContract;
import com.evdanix.living_sdk.R;

/**
 * Description:分享内容工具类
 */
public class ShareContentUtils {
    /**
     * For paid recordings, title appears in both the headline and the body. The free wording puts
     * title in the headline but courseName in the body.
     */
    public static void showVodContent(Context context, String title, String courseName, String url, int isFree, String FreeTitle) {
        if (isFree == 2) {
            //非免费
            RetrieveContract.share(context, "【" + context.getResources().getString(R.string.share_appname) + "】我在《" + title + "》学习",
                    "我正在听示例学堂《" + title + "》的课程，快来跟我一起学习吧！",
                    context.getResources().getString(R.string.share_picurl),
                    url, R.drawable.v3_0_ic_share_launcher);
        } else {
            RetrieveContract.share(context, "【" + context.getResources().getString(R.string.share_appname) + "】免费课程《" + title + "》",
                    "我正在听示例学堂《" + courseName + "》的公开课，快来跟我一起学习吧！",
                    context.getResources().getString(R.string.share_picurl),
                    url, R.drawable.v3_0_ic_share_launcher);
        }
    }

    /**
     * For paid live courses, FreeTitle fills both strings, so callers must set it on that path.
     * The free wording uses title in the headline and courseName in the body.
     */
    public static void showLivingContent(Context context, String title, String courseName, String url, int isFree, String FreeTitle) {
        if (isFree == 2) {
            //非免费
            RetrieveContract.share(context, "【" + context.getResources().getString(R.string.share_appname) + "】我正在《" + FreeTitle + "》学习",
                    "我正在听示例学堂《" + FreeTitle + "》的直播课，快来跟我一起学习吧！",
                    context.getResources().getString(R.string.share_picurl),
                    url, R.drawable.v3_0_ic_share_launcher);
        } else {
            RetrieveContract.share(context, "【" + context.getResources().getString(R.string.share_appname) + "】正在免费直播《" + title + "》",
                    "我正在听示例学堂《" + courseName + "》的公开课直播，快来跟我一起学习吧！",
                    context.getResources().getString(R.string.share_picurl),
                    url, R.drawable.v3_0_ic_share_launcher);
        }
    }
}
