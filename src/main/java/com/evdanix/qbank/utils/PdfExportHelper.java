/*
 * Turns a server response for a PDF export into a queued download and shows the dialogs that go
 * with it. handleExportResult() branches on the response code: it shows the limit dialog, builds a
 * download task from the response plus sku and optional class data, or shows the failure dialog
 * when no response arrived. Whether the task may download at once depends on Wi-Fi or a saved
 * mobile-data permission. On first mobile use, a dialog asks instead and its buttons queue the
 * task. The other methods show single-button dialogs whose clicks notify other screens through a
 * local broadcast, EventBus or LiveEventBus channels.
 */
package com.evdanix.qbank.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.ChangeExportPdfStateEvent;
import com.evdanix.qbank.bean.ExportPdfVo;
import com.evdanix.qbank.view.CommonDialog2;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import com.evdanix.textdown.utils.TextDownManager;

public class PdfExportHelper {
    /**
     * A directory named by the current time in milliseconds keeps repeated exports with the same
     * name from overwriting each other: cache/qbank_pdf/<millis>/name.
     */
    public static String getPdfCachePath(String name) {
        return AppContextHolder.getApplication().getApplicationContext().getCacheDir()
                + File.separator + "qbank_pdf" + File.separator + System.currentTimeMillis()
                + File.separator + name;
    }

    public static void handleExportResult(Activity activity, ExportPdfVo resInfo,
                                          HashMap<String, Object> params) {
        if (resInfo != null) {
            // Code -1 shows the limit dialog and 1 queues a download; 0 and any other code do
            // nothing.
            if (resInfo.getCode() == -1) {
                showExportLimitTip(activity);
            } else if (resInfo.getCode() == 1) {
                TextDownTaskInfo downTaskInfo = new TextDownTaskInfo();
                downTaskInfo.setUrl(resInfo.getUrl());
                downTaskInfo.setSavePath(getPdfCachePath(resInfo.getName() + ".pdf"));
                downTaskInfo.setName(resInfo.getName());
                downTaskInfo.setTitle(resInfo.getName());
                QbankConfig qbankConfig = QbankConfig.instance;
                downTaskInfo.setSkuId(String.valueOf(qbankConfig.getSku()));
                downTaskInfo.setSkuName(qbankConfig.getSkuName());
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("startDateTime", resInfo.getStartDateTime());
                downTaskInfo.setExtra(JSON.toJSONString(extras));
                // Class data makes a type 5 task, otherwise type 4. params must hold an Integer
                // under classId and classtype and Strings under classname and classImg, or the
                // casts throw.
                if (params != null) {
                    downTaskInfo.setType(5);
                    downTaskInfo.setClassId((Integer) params.get("classId"));
                    downTaskInfo.setClassType((Integer) params.get("classtype"));
                    downTaskInfo.setClassName((String) params.get("classname"));
                    downTaskInfo.setClassImg((String) params.get("classImg"));
                } else {
                    downTaskInfo.setType(4);
                }
                // Wi-Fi or a previously granted mobile-data permission lets the download start
                // right away.
                if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI
                        || DuiaDownManager.getInstance().getAllow234GDown(activity, false)) {
                    downTaskInfo.setAllowDown(true);
                } else {
                    // The first time on mobile data, the dialog decides, so this returns without
                    // queuing and the dialog's buttons add the task. On later occasions the task
                    // is added with downloading not allowed.
                    if (DuiaDownManager.getInstance().isNeed234GDownTip(activity)) {
                        showMobileDataTip(activity, downTaskInfo);
                        // Recorded before any button is pressed, so the question is asked once
                        // even if it goes unanswered.
                        DuiaDownManager.getInstance().setNo234GDownTip(activity);
                        return;
                    }
                    downTaskInfo.setAllowDown(false);
                }
                TextDownManager.addDownloadTask(downTaskInfo);
                showAddedToCacheTip(activity);
            } else if (resInfo.getCode() == 0) {
            }
        } else {
            showExportFailedTip(activity);
        }
    }

    /**
     * Both choices queue the same task and show the cache dialog. They differ in whether the task
     * may download now and in the saved mobile-data permission that later exports reuse.
     */
    public static void showMobileDataTip(Activity activity, TextDownTaskInfo downTaskInfo) {
        new CommonDialog2(activity)
                .setTitleText("提示")
                .setContentText("当前再2G/3G/4G网络下，系统已为您自动暂停下载，可点击【开启】按钮开启缓存")
                .setStyle(1)
                .setLeftText("取消")
                .setRightText("开启")
                .setCancelableFlag(false)
                .setDualListener(new CommonDialog2.DualClickListener() {
                    @Override
                    public void onFirstClick() {
                        downTaskInfo.setAllowDown(true);
                        TextDownManager.addDownloadTask(downTaskInfo);
                        showAddedToCacheTip(activity);
                        DuiaDownManager.getInstance().setAllow234GDown(activity, true);
                    }

                    @Override
                    public void onSecondClick() {
                        downTaskInfo.setAllowDown(false);
                        TextDownManager.addDownloadTask(downTaskInfo);
                        showAddedToCacheTip(activity);
                        DuiaDownManager.getInstance().setAllow234GDown(activity, false);
                    }
                })
                .show();
    }

    /**
     * Its button notifies the host app through a local broadcast with action type 8, posts
     * ChangeExportPdfStateEvent(false) on EventBus and posts success on the pdfhomework
     * LiveEventBus channel.
     */
    public static void showAddedToCacheTip(Activity activity) {
        new CommonDialog2(activity)
                .setTitleText("加入缓存")
                .setContentText("点击【我的】页面，在资料下载中即可查看导出内容，30天后失效")
                .setStyle(0)
                .setButtonText("去看看")
                .setCancelableFlag(false)
                .setSingleListener(new CommonDialog2.SingleClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setAction(AppContextHolder.getApplication().getPackageName() + ".QBANK_ACTION");
                        intent.putExtra("QBANK_ACTION_TYPE", 8);
                        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
                        EventBus.getDefault().post(new ChangeExportPdfStateEvent(false));
                        LiveEventBus.get("LiveEventBus-pdfhomework-result").post("success");
                    }
                })
                .show();
    }

    public static void showExportLimitTip(Activity activity) {
        new CommonDialog2(activity)
                .setTitleText("数量上限")
                .setContentText("最多一次性可导出300道,本次导出已超过数量上限")
                .setStyle(0)
                .setButtonText("知道了")
                .setCancelableFlag(false)
                .setSingleListener(new CommonDialog2.SingleClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .show();
    }

    public static void showExportFailedTip(Activity activity) {
        new CommonDialog2(activity)
                .setTitleText("导出失败")
                .setContentText("错题导出失败，请再次尝试")
                .setStyle(0)
                .setButtonText("知道了")
                .setCancelableFlag(false)
                .setSingleListener(new CommonDialog2.SingleClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();
    }

    /**
     * The expired and mismatch QR dialogs both post an empty string on the qrcodepager channel
     * when confirmed, so listeners cannot tell them apart by the message.
     */
    public static void showQrCodeExpiredTip(Activity activity) {
        new CommonDialog2(activity)
                .setContentText("二维码信息已失效\n请重新下载试卷")
                .setStyle(1)
                .setButtonText("确定")
                .setCancelableFlag(false)
                .setSingleListener(new CommonDialog2.SingleClickListener() {
                    @Override
                    public void onClick() {
                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                    }
                })
                .show();
    }

    public static void showQrCodeAccountMismatchTip(Activity activity) {
        new CommonDialog2(activity)
                .setContentText("二维码账号信息不符\n请核对账号，重新下载试卷")
                .setStyle(1)
                .setButtonText("确定")
                .setCancelableFlag(false)
                .setSingleListener(new CommonDialog2.SingleClickListener() {
                    @Override
                    public void onClick() {
                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                    }
                })
                .show();
    }
}
