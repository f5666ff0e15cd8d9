package com.evdanix.module_frame.cyleria;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.List;

import callback.ResultCallback;

/**
 * What the class module asks of the app that hosts it (TormeVelFrameHelper.init): the app's own
 * choice of classes to list, its SKU and menu information, the screens of the other modules it opens
 * (question bank, videos, AI, audio, points, WeChat), and the class tab's state in the main screen.
 */
public interface TormeVelHomeCallBack {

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

    int getClassListAdPosition();

    boolean isClassFragmentShow();

    boolean isAdapterFirstItemBgWrite();

    boolean isSkuHasSollezo();

    void handleClassHomeTip();

    void notifyListDataRefresh();

    void resetImmersionBar(int color);

    void setUserAdminRole();

    void toForumHomeActivity(int id, String name);
}
