package com.evdanix.module_frame.cyleria;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.List;

import callback.ResultCallback;

/**
 * The host callbacks of an app that embeds the class module with its own class list page
 * (TormeVelFrameHelper.init): as TormeVelHomeCallBack, less the main screen's tab state, plus the
 * class list fragment it shows instead of ClassListNewFragment.
 */
public interface CustomHomeCallBack {

    List<ClassListBean> handleCustomClassList(List<ClassListBean> list);

    String getSkuNameById(long skuId);

    long getMenuIdBySkuId(long skuId);

    void syncSkuInfo(long skuId);

    boolean isSkuHasAI(long skuId);

    boolean isSkuHasBDC(long skuId);

    boolean isSkuHasBJGG(long skuId);

    boolean isSkuHasJF(long skuId);

    boolean isSkuHasSP(long skuId);

    boolean isSkuHasTK(long skuId);

    boolean isSkuHasZx(long skuId);

    boolean isShow518WXGZH();

    boolean isShowAgreement();

    boolean isShowClassCheck();

    boolean isShowClassQBank();

    boolean isShowClassVideo();

    boolean isShowExportQBank();

    boolean isShowLearnReport();

    List<Integer> getValidClassId();

    int getCourseHomeAdPosition();

    String getWxOpenID();

    Typeface getFontStyle(String skuName, String className);

    void getStduentIdByNet(ResultCallback callback);

    void updateUserName(String name);

    void updateUseByRollCardInfo(RollCardInfoEntity entity);

    void jumpToQbankHome(long skuId);

    void jumpToVideoList(long skuId);

    void jumpToAI(long skuId);

    void jumpAudioPage(Context context);

    void jumpIntegralHomeAction();

    void jumpWxGZHBindAction();

    void jumpWxRemindAction();

    void resetTkSkuInfo(int skuId);

    void resetTkSubjectData(int maxNum, String subjectName, int subjectId);

    void toAnswerPage(HashMap<String, Object> params);

    void initAudioPlayer();

    void setAudioData(AudioAllBean bean);

    AudioAllBean getAudioData();

    void registerBuglyForAudioFlutter(Object arg);

    /** The JPush alias of the class report ranking, or null to drop it. */
    void setClassReportRankNotice(String jpushKey);

    /** The class name of the app's class list fragment, or blank for the module's own. */
    String getClassListFragment();
}
