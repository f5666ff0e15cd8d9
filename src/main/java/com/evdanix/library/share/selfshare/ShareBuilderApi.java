package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * The chained setters of a share request for the share panel; build gives the ShareConfig and
 * show opens the panel.
 */
public interface ShareBuilderApi {
    ShareBuilder shareUrl(String shareUrl);

    ShareBuilder title(String title);

    ShareConfig build();

    ShareBuilder platform(String platform);

    ShareBuilder imgUrl(String imgUrl);

    ShareBuilder contentText(String contentText);

    ShareBuilder hiddenPlatforms(String... hiddenPlatforms);

    ShareBuilder launcherResId(int launcherResId);

    ShareBuilder shareSdkBackListener(ShareSdkListener shareSdkBackListener);

    void show(Context context);

    ShareBuilder platformsList(List<SharePlatform> list);

    ShareBuilder imagePath(String imagePath);

    ShareBuilder parent(ViewGroup parent);

    ShareBuilder shareContentCustomizeCallback(ShareContentCallback shareContentCustomizeCallback);

    ShareBuilder selfCallback(ShareSelfCallback shareSelfCallback);
}
