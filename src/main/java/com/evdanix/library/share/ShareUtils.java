package com.evdanix.library.share;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.library.share.selfshare.ShareConfig;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.ShareSdkListener;
import com.evdanix.library.share.selfshare.ShareUtil;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.mob.tools.MobUIShell;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 与分享相关的工具类
 */
public class ShareUtils {
    public static ShareActionListener globalListener;

    public static boolean enabled = true;

    private static void doShare(Context appContext, String title, String content, String imageUrl, String shareFrom,
                                int icon, String targetPlatform, String[] hiddenPlatforms, ShareActionListener resultListener,
                                final ShareContentCustomizeCallback callback) {
        // A non-empty platform shares directly to it. Null or empty opens the builder-based
        // chooser, with the platform list taken from a ShareConfig that has the hidden platforms
        // applied.
        if (!TextUtils.isEmpty(targetPlatform)) {
            ShareConfig config = new ShareConfig();
            config.setTitle(title);
            config.setContentText(content);
            config.setImgUrl(imageUrl);
            config.setShareUrl(shareFrom);
            config.setLauncherResId(icon);
            config.setHiddenPlatforms(hiddenPlatforms);
            config.setShareSdkBackListener(resultListener);
            // Wraps the optional customize callback so that a null one is skipped rather than
            // called.
            config.setShareContentCustomizeCallback(new ShareContentCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (callback != null) {
                        callback.onShare(platform, paramsToShare);
                    }
                }
            });
            SharePlatform sharePlatform = new SharePlatform();
            sharePlatform.setPlatName(targetPlatform);
            ShareUtil.share(appContext, config, sharePlatform, resultListener);
        } else {
            ShareConfig config = new ShareConfig();
            config.setHiddenPlatforms(hiddenPlatforms);
            // The list is computed after setHiddenPlatforms, so hidden platforms are already
            // excluded.
            List<SharePlatform> platformsList = config.getPlatformsList();
            ShareUtil.shareFromBuilder(appContext, new com.evdanix.library.share.selfshare.ShareBuilder()
                    .title(title)
                    .contentText(content)
                    .imgUrl(imageUrl)
                    .shareUrl(shareFrom)
                    .launcherResId(icon)
                    .hiddenPlatforms(hiddenPlatforms)
                    .shareSdkBackListener(resultListener)
                    .platformsList(platformsList)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if (callback != null) {
                                callback.onShare(platform, paramsToShare);
                            }
                        }
                    }));
        }
    }

    private static final String ICON_FILE_NAME = "duia_util_share_icon.png";

    private static String getShareIconPath(Context appContext) {
        return appContext.getFilesDir().getAbsolutePath() + File.separator + ICON_FILE_NAME;
    }

    public static boolean isShareActivityOnTop(Context appContext) {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are inspected, and on recent Android versions getRunningTasks
        // returns just the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        if (runningTasks == null || runningTasks.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            ComponentName topActivity = taskInfo.topActivity;
            // topActivity may be null, which would throw here.
            if (topActivity.getPackageName().equals(appContext.getPackageName())) {
                // True when either the ShareSDK shell activity or this library's ShareActivity is
                // on top of one of this app's tasks.
                if (topActivity.getClassName().equals(MobUIShell.class.getName())
                    || topActivity.getClassName().equals(ShareActivity.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置全局分享回调
     */
    @Deprecated
    public static void setGlobalListener(ShareActionListener listener) {
        // Stored only; doShare does not read this field.
        globalListener = listener;
    }

    /**
     * 从ShareBuilder开始分享
     *
     * @param appContext 上下文
     * @param builder    分享的构造器，定制化分享UI
     */
    public static void shareWithBuilder(Context appContext, ShareBuilder builder) {
        ShareParams slice = builder.build();
        // Maps the params onto doShare: shareUrl is passed as shareFrom and platName as the target
        // platform.
        doShare(appContext, slice.title, slice.contentText, slice.imgUrl, slice.shareUrl, slice.launcherResId, slice.platName, slice.hiddenPlatforms, slice.listener, slice.callback);
    }

    /**
     * 使用自定义分享的构造器展示分享
     *
     * @param appContext 上下文
     * @param builder    分享的构造器，定制化分享UI
     */
    public static void showPlatformShare(Context appContext, com.evdanix.library.share.selfshare.ShareBuilder builder) {
        builder.build().show(appContext);
    }

    /**
     * 直接分享必须的信息
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param logo    logo资源文件
     */
    public static void shareBasic(Context context, String title, String desc, String img, int logo) {
        // Argument order is (img, res): the image is empty and the caller's img goes in as the
        // link.
        shareFull(context, title, desc, "", img, logo, null, null);
    }

    /**
     * 添加自定义回调监听方法的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param logo    logo资源文件
     * @param ccb     自定义回调
     */
    public static void shareWithCallback(Context context, String title, String desc, String img, int logo,
                                         ShareContentCustomizeCallback ccb) {
        shareFullWithCallback(context, title, desc, "", img, logo, null, null, ccb);
    }

    /**
     * 添加平台的回调监听
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param logo    logo资源文件
     * @param l       监听
     */
    public static void shareWithListener(Context context, String title, String desc, String img, int logo, ShareActionListener l) {
        shareFull(context, title, desc, "", img, logo, null, l);
    }

    /**
     * 添加自定义回调监听，平台的回调监听
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param logo    logo资源文件
     * @param l       监听
     * @param ccb     自定义回调
     */
    public static void shareWithListenerAndCallback(Context context, String title, String desc, String img,
                                                    int logo, ShareActionListener l, ShareContentCustomizeCallback ccb) {
        shareFullWithCallback(context, title, desc, "", img, logo, null, l, ccb);
    }

    /**
     * 指定平台的分享
     *
     * @param context  上下文
     * @param title    标题
     * @param desc     描述
     * @param img      分享链接
     * @param logo     logo资源文件，
     * @param platform 指定平台
     */
    public static void shareToPlatform(Context context, String title, String desc, String img, int logo, String platform) {
        shareFull(context, title, desc, "", img, logo, platform, null);
    }

    /**
     * 添加平台回调监听并且指定平台的分享
     *
     * @param context  上下文
     * @param title    标题
     * @param desc     描述
     * @param img      分享链接
     * @param logo     logo资源文件
     * @param platform 指定平台
     * @param l        监听
     */
    public static void shareToPlatformWithListener(Context context, String title, String desc, String img, int logo, String platform, ShareActionListener l) {
        shareFull(context, title, desc, "", img, logo, platform, l);
    }

    /**
     * 不设置logo资源的分享
     *
     * @param context  上下文
     * @param title    标题
     * @param desc     描述
     * @param imgPath  图片路径
     * @param shareFrom 分享链接
     */
    public static void shareWithoutLauncher(Context context, String title, String desc, String shareFrom, String imgPath) {

        // The imgPath and shareFrom arguments map directly to image and link; -1 means no launcher
        // icon.
        shareFull(context, title, desc, imgPath, shareFrom, -1, null, null);
    }

    /**
     * 带logo资源图标的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param logo    logo资源文件
     * @param img     图片
     * @param res     分享链接
     */
    public static void shareWithLauncher(Context context, String title, String desc, String img, String res, int logo) {
        shareFull(context, title, desc, img, res, logo, null, null);
    }

    /**
     * 功能完等的分享
     *
     * @param context    上下文
     * @param title      标题
     * @param desc       描述
     * @param img        图片
     * @param res        分享链接
     * @param logo       logo资源文件
     * @param platform   指定平台
     * @param l          监听
     */
    public static void shareFull(Context context, String title, String desc, String img, String res, int logo,
                                 String platform, ShareActionListener l) {
        shareFullWithCallback(context, title, desc, img, res, logo, platform, l, null);
    }

    /**
     * 带回调自定义的功能完等的分享
     *
     * @param context    上下文
     * @param title      标题
     * @param desc       描述
     * @param img        图片
     * @param res        分享链接
     * @param logo       logo资源文件
     * @param platform   指定平台
     * @param l          监听
     * @param callback   自定义回调
     */
    public static void shareFullWithCallback(Context context, String title, String desc, String img, String res,
                                             int logo, String platform, ShareActionListener l, ShareContentCustomizeCallback callback) {
        // Hidden platforms are always null on this path; only shareWithBuilder passes them.
        doShare(context, title, desc, img, res, logo, platform, null, l, callback);
    }

    /**
     * 带自定义回调方法的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param res     图片
     * @param ccb     自定义回调方法
     */
    public static void shareWithUrlAndCallback(Context context, String title, String desc, String img, String res, ShareContentCustomizeCallback ccb) {
        // Swapped on purpose: the parameter named img is the link and res is the image, as the
        // javadoc says.
        shareFullWithCallback(context, title, desc, res, img, -1, null, null, ccb);
    }

    /**
     * 仅带分享平台回调的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param res     图片
     * @param l       监听
     */
    public static void shareWithListenerOnly(Context context, String title, String desc, String img, String res, ShareActionListener l) {
        // Same swap: res goes in as the image and img as the link.
        shareFull(context, title, desc, res, img, -1, null, l);
    }

    /**
     * 自定义回调和平台回调的分享
     *
     * @param context    上下文
     * @param title      标题
     * @param desc       描述
     * @param img        分享链接
     * @param res        图片
     * @param l          监听
     * @param ccb        自定义回调
     */
    public static void shareWithListenerAndCallbackOnly(Context context, String title, String desc, String img, String res, ShareActionListener l, ShareContentCustomizeCallback ccb) {

        shareFullWithCallback(context, title, desc, res, img, -1, null, l, ccb);
    }

    /**
     * 仅带平台的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param res     图片
     * @param platform 指定平台
     */
    public static void shareToPlatformOnly(Context context, String title, String desc, String img, String res, String platform) {
        // Same swap as above; the platform is passed through unchanged.
        shareFull(context, title, desc, res, img, -1, platform, null);
    }

    /**
     * 指定平台并且带平台回调的分享
     *
     * @param context 上下文
     * @param title   标题
     * @param desc    描述
     * @param img     分享链接
     * @param res     图片
     * @param l       监听
     * @param platform 平台
     */
    public static void shareToPlatformWithListenerOnly(Context context, String title, String desc, String img, String res, String platform, ShareActionListener l) {

        shareFull(context, title, desc, res, img, -1, platform, l);
    }
    /*--------------------------------------分割线------------------------------------------------*/

    public interface ShareActionListener extends ShareSdkListener {
        @Override
        void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);

        @Override
        void onFailed();
    }

    /** What a share reports back to the screen that started it (the question bank's forced share). */
    public interface ShareCallback {
        void onShareSuccess(Platform platform, int i, HashMap<String, Object> hashMap);

        void onShareCancel();
    }
}
