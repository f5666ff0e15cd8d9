/*
 * Runs a share through ShareSDK's OnekeyShare. share checks that some platform exists, and both
 * its branches end in showShare2, which checks a named target is installed, picks the image (URL,
 * given file, or a launcher-icon PNG cached in internal storage), opens the panel or goes straight
 * to one platform, and routes results to toasts, the per-call listener and
 * ShareUtils.globalListener. shareFromBuilder, used with ShareBuilder, only decides whether to
 * open the share screen.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.blankj.utilcode.util.ToastUtils;
import com.evdanix.library.share.R;
import com.evdanix.library.share.ShareUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareUtil {

    //launcher resources path's png name
    private static final String SHARE_ICON_FILE_NAME = "duia_util_share_icon.png";



    /**
     * 按配置用OnekeyShare分享，分享内容需要自己设置
     */
    private static void showShare2(@NonNull final Context context, @NonNull final ShareConfig config, @NonNull final SharePlatform sharePlatform, @Nullable final ShareSdkListener listener) {
        //提前测试是否是这个应用安装的
        String tempPlatname = sharePlatform.getPlatName();
        // Only a named target is checked; with an empty platName OnekeyShare shows its panel. If
        // the named app is missing the call returns with a log line only, no toast and no listener
        // call.
        if (!TextUtils.isEmpty(tempPlatname)) {
            boolean isThisPlatformInstall = new PlatformInstallChecker().isInstalled(context, tempPlatname);
            if (!isThisPlatformInstall) {
                Log.d(ShareUtil.class.getSimpleName(), "targerplatform not install");
                return;
            }
        }

        // Bound to the calling thread's Looper, so showShare2 must run on a thread that has one,
        // such as the main thread; onError posts here, so the failure toast and callbacks run on
        // that thread whatever thread reports the error.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String toastText = context.getString(R.string.duia_share_share_failed);
                if (!TextUtils.isEmpty(sharePlatform.getShareFaile())) {
                    toastText = sharePlatform.getShareFaile();
                }
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onFailed();
                }
                if(ShareUtils.globalListener!=null){
                    ShareUtils.globalListener.onFailed();
                }
            }
        };
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(config.title);
        oks.setTitleUrl(config.shareUrl);
        // text是分享文本
        oks.setText(config.contentText);

        // Image priority is imgUrl, then imagePath, then the cached launcher icon; only one is
        // passed on.
        if (!TextUtils.isEmpty(config.imgUrl)) {
            oks.setImageUrl(config.imgUrl);
        } else {
            //share pic
            String shareImagePath;
            if (!TextUtils.isEmpty(config.getImagePath())) {
                shareImagePath = config.getImagePath();
            } else {

                // Fixed path, so once the PNG exists it is reused and launcherResId is not decoded
                // again, even if a later config names another resource.
                shareImagePath = getShareImagePath(context);
                File shareIconFile = new File(shareImagePath);
                if (!shareIconFile.exists()) {
                    // No cached file and no usable resource means no image, so the share stops
                    // with only a log line.
                    if (config.launcherResId == -1 || config.launcherResId == 0) {
                        Log.d(ShareUtil.class.getSimpleName(), "launcherResId or ImagePath or imageUrl mast not null");
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), config.launcherResId);
                    if (bitmap == null) {
                        Log.d(ShareUtil.class.getSimpleName(), "launcherResId could not be decoded as a bitmap");
                    } else {
                        try {
                            shareIconFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(shareIconFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The bitmap is needed only to write the file, so it is freed at once.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                // The path is set even if decoding or writing failed and no file exists.
                shareImagePath = getShareImagePath(context);
            }
            oks.setImagePath(shareImagePath);
        }

        String[] hiddenPlatforms = config.getHiddenPlatforms();
        if (TextUtils.isEmpty(tempPlatname)) {//未指定平台分享，则在面板中显示
            if(hiddenPlatforms != null) {
                for (String hiddenPlatform : hiddenPlatforms) {
                    oks.addHiddenPlatform(hiddenPlatform);
                }
            }

        } else {
            // A named target bypasses the panel, so hiddenPlatforms has no effect here.
            oks.setPlatform(tempPlatname);
        }

        // The same link serves as the title link and the content URL.
        oks.setUrl(config.getShareUrl());
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Read when OnekeyShare calls the wrapper, so a hook set on the config later still
                // applies.
                if (config.shareContentCustomizeCallback != null) {
                    config.shareContentCustomizeCallback.onShare(platform, paramsToShare);
                }

            }
        });

        // 指定管理回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                // Cancelling only logs; neither listener is told.
                Log.d("ShareSdkUtil", "showShare() onCancel currentThreadName = " + Thread.currentThread().getName());
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Log.d("ShareSdkUtil", "showShare() onComplete currentThreadName = " + Thread.currentThread().getName());
                String toastText = context.getString(R.string.duia_share_share_success);
                // Non-empty custom text from the SharePlatform replaces the default string.
                if (!TextUtils.isEmpty(sharePlatform.getShareSuccess())) {
                    toastText = sharePlatform.getShareSuccess();
                }
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onComplete(arg0, arg1, arg2);
                }
                if(ShareUtils.globalListener!=null){
                    ShareUtils.globalListener.onComplete(arg0, arg1, arg2);
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.d("ShareSdkUtil", "showShare() onError currentThreadName = " + Thread.currentThread().getName() + " " + android.util.Log.getStackTraceString(arg2));
                // The handler shows the toast and calls onFailed; the message code is not read.
                handler.sendEmptyMessage(1);
            }
        });

// 启动分享GUI
        oks.show(context);
    }


    private static String getShareImagePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + SHARE_ICON_FILE_NAME;
    }

    /**
     * 是否需要存储权限分享
     */
    public static boolean requiresStoragePermission(@NonNull ShareConfig config, @NonNull SharePlatform sharePlatform) {

        String targetplatName = sharePlatform.getPlatName();
        boolean dismissPlatformNameNeedStoragePermission = !TextUtils.isEmpty(targetplatName);
        boolean platformQQorQzone = (QQ.NAME.equals(targetplatName)) || (QZone.NAME.equals(targetplatName));
        // True when no imgUrl is set and the image must come from a local file, either imagePath
        // or a launcher resource id above 0.
        boolean needShareParamFromPicFile = TextUtils.isEmpty(config.getImgUrl()) && (!TextUtils.isEmpty(config.getImagePath()) || config.getLauncherResId() > 0);

        // Example: imgUrl empty and imagePath set gives true for QQ or QZone, false for a target
        // such as Wechat, and true with no target, i.e. the panel; any config with imgUrl set
        // gives false.
        if (needShareParamFromPicFile) {
            //指定了某一平台，一般只有QQ和QQ空间需要
            if (dismissPlatformNameNeedStoragePermission) {
                return platformQQorQzone;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Logs one line, then calls showShare2 with the same arguments.
     */
    private static void requestPermissionThenShow(@NonNull final Context context, @NonNull final ShareConfig config, @NonNull final SharePlatform sharePlatform, @Nullable final ShareSdkListener listener) {
        android.util.Log.d("ActivityLifecycle", "requestPermissionExcuteShowShare");
        showShare2(context, config, sharePlatform, listener);
    }

    /**
     * 分享
     *
     * @param config        分享配置项
     * @param sharePlatform 分享的平台
     * @param listener      分享成功或失败的回调
     */
    public static void share(@NonNull final Context context, @NonNull final ShareConfig config, @NonNull final SharePlatform sharePlatform, @Nullable final ShareSdkListener listener) {
        boolean platformsSdkInstalled = ShareSDK.getPlatformList() != null && ShareSDK.getPlatformList().length > 0;
        // Same check as ShareConfig.show but through getPlatformsList, which may build and cache
        // the default list as a side effect.
        if (!platformsSdkInstalled && !(config.getPlatformsList() != null && config.getPlatformsList().size() > 0)) {
            ToastUtils.showLong(R.string.duia_share_do_not_support_share);
            return;
        }
        if (requiresStoragePermission(config, sharePlatform)) {
            requestPermissionThenShow(context, config, sharePlatform, listener);
        } else {
            showShare2(context, config, sharePlatform, listener);
        }
    }

    /*
   * 有可用于分享的平台时弹出分享面板，否则提示不支持分享
   */
    public static void shareFromBuilder(Context context, ShareBuilder builder) {
        boolean platformsSdkInstalled = ShareSDK.getPlatformList() != null && ShareSDK.getPlatformList().length > 0;
        // Checks the builder's copy of the list; ShareConfig.show repeats the check against the
        // config before starting the activity.
        boolean platformsListSetes = builder.platforms != null && builder.platforms.size() > 0;
        if (!platformsSdkInstalled && !platformsListSetes) {
            ToastUtils.showLong(R.string.duia_share_do_not_support_share);
            return;
        }
        builder.build().show(context);
    }
}
