/*
 * Lists the fluent setters for share parameters. Each returns the concrete ShareBuilder so that
 * calls chain, and build yields the collected ShareParams, which ShareUtils passes on to the
 * share.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public interface ShareBuilderApi {

   ShareBuilder setShareUrl(String shareUrl);

   ShareBuilder setTitle(String title);

   ShareParams build();

   ShareBuilder setPlatName(String platName);

   ShareBuilder setImgUrl(String imgUrl);

   ShareBuilder setContentText(String contentText);

   ShareBuilder setHiddenPlatforms(String... hiddenPlatforms);

   ShareBuilder setLauncherResId(int launcherResId);

   ShareBuilder setListener(ShareUtils.ShareActionListener listener);

   ShareBuilder setCallback(ShareContentCustomizeCallback callback);
}
