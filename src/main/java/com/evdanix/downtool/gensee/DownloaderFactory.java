/*
 * Initializes the VOD SDK and creates the downloader that reports to the listener passed in, with
 * files stored under DownloadConfig.downloadRootPath. The constructor does all the work, and
 * getDownloader then returns that instance.
 */
package com.evdanix.downtool.gensee;

import android.content.Context;

import com.evdanix.downtool.duia.DownloadConfig;
import com.gensee.download.VodDownLoader;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.tencent.mars.xlog.Log;

public class DownloaderFactory {

    private VodDownLoader downloader;

    public DownloaderFactory(Context context, VodDownLoader.OnDownloadListener listener) {
        initDownloader(context, listener);
    }

    /**
     * 点播下载sdk初始化
     * SDK 初始化并设置下载的回调
     */
    private void initDownloader(Context context, VodDownLoader.OnDownloadListener onDownloadListener) {
        // 设置初始化任务结果通知
        VodSite.init(context, new OnTaskRet() {

            @Override
            public void onTaskRet(boolean b, int i, String s) {
            }
        });

        // 设置下载帮助实例
        downloader =
                VodDownLoader.instance(context, onDownloadListener, DownloadConfig.downloadRootPath);
        Log.e("VodDownLoad", "DOWNLOAD_DIR:" + DownloadConfig.downloadRootPath);
    }

    public VodDownLoader getDownloader() {
        return downloader;
    }
}
