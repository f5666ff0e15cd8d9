/*
 * Answers each request of the class module in one of three ways: by delegating to a helper of
 * another module, by returning a fixed value, or by doing nothing. SKU lookups go through
 * SkuHelper.findSku. The seven isSkuHas queries that take a skuId all go through hasFunction with
 * a short function code. The only state kept is audioData, which setAudioData stores and
 * getAudioData returns; it belongs to this instance and starts as null.
 */
package com.evdanix.module_frame.cyleria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.evdanix.duiba.luntan.util.LunTanAppUtils;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.facade.UserInfoHelper;
import callback.ResultCallback;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.ui.wechat.WeChatRemindActivity;
import pay.freelogin.WapJumpUtils;

/**
 * The host app's answers to the class module (TormeVelHomeCallBack), registered when
 * TormeVelFrameHelper is first made: the SKU names, menus and functions from the stored SKU table,
 * the main screen's tab (the class tab is tab 1), the user's name from the stored login, the
 * question bank's sku and subject (set as a scanned paper's are, before a paper opens), the
 * question bank, video list, points, AI, forum home and WeChat reminder screens of the other modules.
 * The audio player and the WeChat official account are not part of this build: those requests do
 * nothing.
 */
public class HostTormeVelHomeCallBack implements TormeVelHomeCallBack {
    /**
     * Compared with SkuHelper's home tab in isClassFragmentShow.
     */
    private static final int CLASS_TAB = 1;
    /**
     * Held only in memory by this instance; nothing here saves it.
     */
    private AudioAllBean audioData;

    /**
     * Looks the SKU up, then asks SkuHelper whether that SKU lists the given function code. What
     * it answers when the SKU is not found is up to SkuHelper.
     */
    private static boolean hasFunction(long skuId, String function) {
        return SkuHelper.hasFuction(SkuHelper.findSku(skuId), function);
    }

    @Override
    public List<ClassListBean> handleCustomClassList(List<ClassListBean> list) {
        // Returns the same list unchanged, so the class list is shown exactly as loaded.
        return list;
    }

    @Override
    public String getSkuNameById(long skuId) {
        SingleSkuEntity sku = SkuHelper.findSku(skuId);
        // An unknown SKU gives an empty name rather than null, so callers can show the result
        // without a null check.
        return sku != null ? sku.getName() : "";
    }

    @Override
    public long getMenuIdBySkuId(long skuId) {
        CollegeSkuEntity college = SkuHelper.findCollegeSku(skuId);
        // 0 stands for no college menu found for this SKU.
        return college != null ? college.getId() : 0;
    }

    @Override
    public void syncSkuInfo(long skuId) {
        SkuHelper.getInstance().updataSku();
    }

    @Override
    public boolean isSkuHasAI(long skuId) {
        return hasFunction(skuId, "ai");
    }

    @Override
    public boolean isSkuHasBDC(long skuId) {
        return hasFunction(skuId, "bdc");
    }

    @Override
    public boolean isSkuHasBJGG(long skuId) {
        return hasFunction(skuId, "bjgg");
    }

    @Override
    public boolean isSkuHasJF(long skuId) {
        return hasFunction(skuId, "jf");
    }

    @Override
    public boolean isSkuHasSP(long skuId) {
        return hasFunction(skuId, "sp");
    }

    @Override
    public boolean isSkuHasTK(long skuId) {
        return hasFunction(skuId, "tk");
    }

    @Override
    public boolean isSkuHasZx(long skuId) {
        return hasFunction(skuId, "zx");
    }

    @Override
    public boolean isShow518WXGZH() {
        return false;
    }

    @Override
    public boolean isShowAgreement() {
        // This switch and the switches down to isShowLearnReport are fixed on, so those sections
        // are offered for every SKU.
        return true;
    }

    @Override
    public boolean isShowClassCheck() {
        return true;
    }

    @Override
    public boolean isShowClassQBank() {
        return true;
    }

    @Override
    public boolean isShowClassVideo() {
        return true;
    }

    @Override
    public boolean isShowExportQBank() {
        return true;
    }

    @Override
    public boolean isShowLearnReport() {
        return true;
    }

    /** The classes the user studies now (the running classes of the class list). */
    @Override
    public List<Integer> getValidClassId() {
        List<Integer> ids = new ArrayList<>();
        List<ClassListBean> work = TormeVelFrameHelper.getInstance().getWorkLists();
        // A null work list gives an empty list, never null.
        if (work != null) {
            for (ClassListBean bean : work) {
                // Ids are added in the work list's order, and duplicates in the work list are
                // kept.
                ids.add(bean.getClassId());
            }
        }
        return ids;
    }

    @Override
    public int getCourseHomeAdPosition() {
        return 19;
    }

    @Override
    public String getWxOpenID() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public Typeface getFontStyle(String skuName, String className) {
        // Every SKU and class name gets the same bold default font.
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * The student id of the stored login; none when the user is logged out or has none. The class
     * list asks with no callback (it reads the stored id itself).
     */
    @Override
    public void getStduentIdByNet(ResultCallback callback) {
        long studentId = UserInfoHelper.getStudentId2();
        if (callback == null) {
            return;
        }
        // A callback needs both a login and a positive id before it gets success. For example, a
        // logged-in user with id 0 gets noDataCallBack, and so does a logged-out user with a
        // stored id of 1234.
        if (UserInfoHelper.isLogin2() && studentId > 0) {
            callback.successCallBack(studentId, 0, false);
        } else {
            callback.noDataCallBack(0, false);
        }
    }

    @Override
    public void updateUserName(String name) {
        // Sets the name on the stored login, then asks the helper to write it back with updateDB.
        // Keep this order so the write includes the new name.
        LoginUserInfoHelper.getInstance().setRealName(name);
        LoginUserInfoHelper.getInstance().updateDB();
    }

    @Override
    public void updateUseByRollCardInfo(RollCardInfoEntity entity) {
        // A null entity changes nothing; otherwise only the name is taken from the roll card
        // record.
        if (entity != null) {
            updateUserName(entity.getName());
        }
    }

    @Override
    public void jumpToQbankHome(long skuId) {
        QbankTransferHelper.toHomePage();
    }

    @Override
    public void jumpToVideoList(long skuId) {
        Bundle bundle = new Bundle();
        // The SKU id goes into the bundle as text under the key skuId; for example, 12 becomes
        // "12".
        bundle.putString("skuId", "" + skuId);
        SchemeHelper.startScheme(SchemeHelper.SCHEME_VIDEOLIST, bundle);
    }

    @Override
    public void jumpToAI(long skuId) {
        // The SKU id is passed as text here too, using the application context because no screen
        // context is given.
        WapJumpUtils.jumpToAI(AppContext.getApplication(), "" + skuId);
    }

    @Override
    public void jumpAudioPage(Context context) {
    }

    @Override
    public void jumpIntegralHomeAction() {
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
    }

    @Override
    public void jumpWxGZHBindAction() {
    }

    @Override
    public void jumpWxRemindAction() {
        Intent intent = new Intent(AppContext.getApplication(), WeChatRemindActivity.class);
        // The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start a screen from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    @Override
    public void resetTkSkuInfo(int skuId) {
        SingleSkuEntity sku = SkuHelper.findSku(skuId);
        // A known SKU is passed whole to frameData. An unknown id still goes through frameNoData,
        // with an empty string as the second argument.
        if (sku != null) {
            SkuHelper.frameData(sku);
        } else {
            SkuHelper.frameNoData(skuId, "");
        }
    }

    @Override
    public void resetTkSubjectData(int maxNum, String subjectName, int subjectId) {
        // The argument order differs: resetSubData takes subjectId before subjectName, while this
        // method takes the name first.
        SkuHelper.resetSubData(AppContext.getApplication(), maxNum, subjectId, subjectName);
    }

    @Override
    public void toAnswerPage(HashMap<String, Object> params) {
        QbankTransferHelper.toAnswerPage(params);
    }

    @Override
    public void initAudioPlayer() {
    }

    @Override
    public void setAudioData(AudioAllBean bean) {
        audioData = bean;
    }

    @Override
    public AudioAllBean getAudioData() {
        return audioData;
    }

    @Override
    public void registerBuglyForAudioFlutter(Object arg) {
    }

    @Override
    public void setClassReportRankNotice(String jpushKey) {
    }

    @Override
    public int getClassListAdPosition() {
        return 0;
    }

    /** True while the main screen shows the class tab. */
    @Override
    public boolean isClassFragmentShow() {
        // For example, a home tab of 1 gives true, and any other value gives false.
        return SkuHelper.getInstance().getHomeTab() == CLASS_TAB;
    }

    @Override
    public boolean isAdapterFirstItemBgWrite() {
        return false;
    }

    @Override
    public boolean isSkuHasSollezo() {
        return false;
    }

    @Override
    public void handleClassHomeTip() {
    }

    @Override
    public void notifyListDataRefresh() {
    }

    @Override
    public void resetImmersionBar(int color) {
    }

    @Override
    public void setUserAdminRole() {
    }

    @Override
    public void toForumHomeActivity(int id, String name) {
        // Opens the forum home with only the application context.
        LunTanAppUtils.startForumHomeActivity(AppContext.getApplication());
    }
}
