/*
 * Keeps four on/off feature flags in one SharedPreferences file through SPUtils, behind a
 * singleton created at class load. getInstance stores the given context in a static field and
 * returns that instance. Each getter reads its key and defaults to false when nothing is stored;
 * each setter writes its key and returns the same instance, so calls chain.
 */
package com.evdanix.qbank_transfer;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class QbankServiceConfig {
    private static QbankServiceConfig INSTANCE = new QbankServiceConfig();

    private static Context appContext;

    /**
     * This name is the stored file's name: changing it points at a different file, and flags saved
     * under the old name would then read as false.
     */
    private final String spFileName = "qbank_service_cofing";
    private final String reportSharePicKey = "key_report_share_pic_state";
    private final String errorExportPdfKey = "key_error_export_pdf_state";
    private final String duiaQbankAppKey = "key_is_duiaqbank_app_state";
    private final String zixunKey = "key_qbank_zixun_state";


    private QbankServiceConfig() {
    }

    /**
     * Each call overwrites appContext with the latest argument.
     */
    public static QbankServiceConfig getInstance(Context context) {
        appContext = context;
        return INSTANCE;
    }

    /**
     * 错题导出功能  状态
     */
    public boolean isErrorExportPdfEnabled() {
        return SPUtils.getInstance(spFileName).getBoolean(errorExportPdfKey, false);
    }

    /**
     * 是否使用的是独立版本
     */
    public boolean isDuiaQbankAppEnabled() {
        return SPUtils.getInstance(spFileName).getBoolean(duiaQbankAppKey, false);
    }

    /**
     * 是否打开了咨询
     */
    public boolean isZixunEnabled() {
        return SPUtils.getInstance(spFileName).getBoolean(zixunKey, false);
    }

    /**
     * 报告图片控制
     */
    public boolean isReportSharePicEnabled() {
        return SPUtils.getInstance(spFileName).getBoolean(reportSharePicKey, false);
    }

    /**
     * For example, getInstance(ctx).setZixunEnabled(true).setErrorExportPdfEnabled(false) writes
     * both keys, after which isZixunEnabled returns true.
     */
    public QbankServiceConfig setErrorExportPdfEnabled(boolean isEnable) {
        SPUtils.getInstance(spFileName).put(errorExportPdfKey, isEnable);
        return INSTANCE;
    }

    public QbankServiceConfig setDuiaQbankAppEnabled(boolean isEnable) {
        SPUtils.getInstance(spFileName).put(duiaQbankAppKey, isEnable);
        return INSTANCE;
    }

    public QbankServiceConfig setZixunEnabled(boolean isEnable) {
        SPUtils.getInstance(spFileName).put(zixunKey, isEnable);
        return INSTANCE;
    }

    public QbankServiceConfig setReportSharePicEnabled(boolean isEnable) {
        SPUtils.getInstance(spFileName).put(reportSharePicKey, isEnable);
        return INSTANCE;
    }
}
