/*
 * Hook ShareUtil calls before each share so the caller can edit the parameters sent.
 */
package com.evdanix.library.share.selfshare;

import cn.sharesdk.framework.Platform;

import java.io.Serializable;

/*
* 分享前回调，可修改即将分享到该平台的参数
* */
public interface ShareContentCallback  extends Serializable{

    void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
