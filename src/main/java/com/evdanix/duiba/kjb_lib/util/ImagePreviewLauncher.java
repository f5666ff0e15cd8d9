package com.evdanix.duiba.kjb_lib.util;

import android.content.Context;

import com.evdanix.community.utils.CommunityRouter;

/** Opens the detail page of the topic a list row stands for. */
public class ImagePreviewLauncher {

    public static void launch(Context context, int topicId) {
        CommunityRouter.getInstance().startPasteDetail(context, topicId);
    }
}
