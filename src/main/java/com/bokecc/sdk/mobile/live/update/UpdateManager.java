/*
 * Checks a remote source for a newer dp zip package, downloads it into the configured directory
 * and records its version. requestUpdate builds a DownloadTask2 whose callback passes parsed data
 * to handleSuccess or an error to handleFailed, which only logs. handleSuccess validates the
 * response and then starts a new thread. That thread pushes onlineUrl and useLocal into the shared
 * DpConfig singleton, refreshes DocUrlUtils' level and compares the remote version with the one
 * stored in version.conf. When a download is needed, it fetches the zip, checks it against an MD5
 * if one is supplied, and rewrites version.conf with the remote version.
 */
package com.bokecc.sdk.mobile.live.update;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dpupdate.service.DownloadTask2;
import com.bokecc.sdk.mobile.live.dpupdate.service.ZipDownloader;
import com.bokecc.sdk.mobile.live.net.request.callback.RequestCallback2;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.update.util.DirUtils;
import com.bokecc.sdk.mobile.live.update.util.DocUrlUtils;
import com.bokecc.sdk.mobile.live.update.util.VersionFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class UpdateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "UpdateManager";

    /**
     * Does nothing unless the engine's context is an Application instance. No further call is made
     * on the task here; the outcome arrives only through the callback's onSuccess or onFailure.
     */
    public static void requestUpdate(String appId) {
        if (PatchProxy.proxy(new Object[]{appId}, null, changeQuickRedirect, true, 713, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        Context context = DWLiveEngine.getInstance().getContext();
        // A null context also fails instanceof, so an engine without a context skips the update
        // entirely.
        if (!(context instanceof Application)) {
            return;
        }

        new DownloadTask2(appId, new RequestCallback2<ResponseBean2.DataDTO>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 请求文档ok
             *
             * @param data 请求返回的数据
             */
            @Override
            public void onSuccess(ResponseBean2.DataDTO data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 716,
                        new Class[]{ResponseBean2.DataDTO.class}, void.class).isSupported) {
                    return;
                }
                handleSuccess(data);
            }

            /**
             * 请求文档调用了，但是失败了
             *
             * @param errorCode 错误码
             * @param msg       错误信息
             */
            @Override
            public void onFailure(int errorCode, final String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 717,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // The integer code is turned into text for handleFailed, which only logs it.
                handleFailed(String.valueOf(errorCode), msg);
            }
        });
    }

    private static void handleSuccess(final ResponseBean2.DataDTO response) {
        if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 715,
                new Class[]{ResponseBean2.DataDTO.class}, void.class).isSupported) {
            return;
        }

        if (response == null) {
            ELog.e(TAG, "response is null");
            return;
        }

        // Only the literal text "null" is rejected here. A Java null version passes on, fails
        // parseInt below and is treated as 200.
        String ver = response.getVersion();

        if ("null".equals(ver)) {
            return;
        }

        // useLocal and updateForce must both be present because the worker thread unboxes them
        // into ints.
        if (response.getUseLocal() == null) {
            return;
        }
        if (response.getUpdateForce() == null) {
            return;
        }

        // Versions below 200 are refused. Text that is not an integer, including a null version,
        // falls back to 200 and so passes; for example, "199" stops here, while "abc" goes on.
        int version;
        try {
            version = Integer.parseInt(ver);
        } catch (Exception e) {
            e.printStackTrace();
            version = 200;
        }

        if (version < 200) {
            ELog.e(TAG, "handleSuccess?version=" + version + "&version < 200");
            return;
        }

        // File and network work runs on a fresh thread. Any exception inside, including one from
        // fileMd5, is caught and logged by the outer catch, so the thread never ends by throwing.
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 718, new Class[0],
                        void.class).isSupported) {
                    return;
                }

                try {
                    ELog.i(TAG, "[UpdateManager run]  [start]");
                    long updateStart = System.currentTimeMillis();
                    ELog.i(TAG, "[run]  [response=" + response.toString() + "]");
                    // 远端dp版本号
                    int responseVersion;
                    // The version is parsed again, independently of the check above. A non-numeric
                    // version that passed as 200 becomes 0 here, so it only downloads when the
                    // update is forced or the local version is missing or unreadable, and 0 is
                    // then written to version.conf.
                    try {
                        responseVersion = Integer.parseInt(response.getVersion());
                    } catch (Exception e) {
                        responseVersion = 0;
                        e.printStackTrace();
                    }

                    String filePath = response.getFileUrl();
                    String onlineUrl = response.getOnlineUrl();
                    int useLocalInt = response.getUseLocal();
                    int forceUpdateInt = response.getUpdateForce();

                    // An empty onlineUrl leaves any earlier online URL in DpConfig untouched.
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        DpConfig.getInstance().onlineUrl = onlineUrl;
                    }
                    //远端use_local值(是否使用本地文档)
                    DpConfig.getInstance().useLocal.set(useLocalInt != 0);
                    // 远端use_local值
                    DpConfig.getInstance().dpUrlLevel.set(useLocalInt);
                    // 刷新url
                    DocUrlUtils.loadDpUrlLevel();

                    // 远端是否强制更新
                    boolean forceUpdate = forceUpdateInt != 0;

                    // A download is needed when version.conf is absent, the update is forced, the
                    // file is empty, its text is not an integer, or the remote version is strictly
                    // greater. For example, local 205 with remote 205 skips the download, while
                    // remote 206 triggers it.
                    boolean needDown = false;
                    String saveDir = DpConfig.getInstance().dirPath;
                    String localVersionPath = saveDir + File.separator + "version.conf";
                    File localVertionFile = new File(localVersionPath);
                    if (!localVertionFile.exists() || forceUpdate) {
                        needDown = true;
                    } else {
                        // 远端版本是否比本地大，是才需要下载
                        String content = VersionFileUtils.readVersion(localVertionFile);
                        if (!TextUtils.isEmpty(content)) {
                            int intContent;
                            try {
                                intContent = Integer.parseInt(content);
                                if (responseVersion > intContent) {
                                    needDown = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                needDown = true;
                            }
                        } else {
                            needDown = true;
                        }
                    }

                    if (needDown) {
                        String localZipPath = saveDir + File.separator + DpConstants.DP_ZIP_NAME;
                        if (!TextUtils.isEmpty(filePath)) {
                            ELog.i(TAG, "download :" + filePath);
                            // A failed download ends the run without touching version.conf, so the
                            // next comparison still sees the old version.
                            if (!ZipDownloader.download(filePath, localZipPath)) {
                                ELog.e(TAG, "dp zip down failed:" + filePath + ", save path is:" + localZipPath);
                                return;
                            }
                            String expectedMd5 = response.getMd5();
                            // The check runs only when an MD5 is supplied, and it ignores case and
                            // surrounding spaces in the expected value. A mismatch deletes the zip
                            // and leaves version.conf as it was.
                            if (!TextUtils.isEmpty(expectedMd5)) {
                                File zipFile = new File(localZipPath);
                                String actualMd5 = fileMd5(zipFile);
                                if (!expectedMd5.trim().equalsIgnoreCase(actualMd5)) {
                                    ELog.e(TAG, "dp zip md5 mismatch:" + filePath + ", save path is:" + localZipPath);
                                    DirUtils.deleteFile(zipFile);
                                    return;
                                }
                            }
                        } else {
                            ELog.e(TAG, "dp zip url is empty, save path is:" + localZipPath);
                            return;
                        }
                        File hasFile = new File(localZipPath);
                        if (hasFile.exists()) {
                            // The old version.conf is deleted first because createNewFile returns
                            // false for an existing file, and then nothing would be written. If
                            // creation fails, no version is recorded, so the next run downloads
                            // again.
                            DirUtils.deleteFile(localVertionFile);
                            File versionFile = new File(localVersionPath);
                            try {
                                boolean ok = versionFile.createNewFile();
                                if (ok) {
                                    if (!VersionFileUtils.writeVersion(versionFile, String.valueOf(responseVersion))) {
                                        ELog.e(TAG, "versionFile write failed");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ELog.i(TAG, "no need update");
                    }
                    ELog.i(TAG, "[UpdateManager run]  [end] update cost:" + (System.currentTimeMillis() - updateStart));
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.i(TAG, "UpdateManager/run?e=" + e.getMessage());
                }
            }
        }.start();

    }

    /**
     * Streams the file in 8192-byte blocks through the MD5 digest and returns 32 lowercase hex
     * digits. b & 0xff turns each signed byte into 0..255 before formatting, so a byte of -1
     * prints as "ff". Read errors propagate to the caller, and the stream is always closed in
     * finally.
     */
    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Only logs: no retry and no state change follows a failed request.
     */
    private static void handleFailed(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, null, changeQuickRedirect, true, 714,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        ELog.e(TAG, "[handleFailed]  [errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]");
    }

}
