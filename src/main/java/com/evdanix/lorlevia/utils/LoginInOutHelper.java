/*
 * Runs the side effects tied to a user signing in or out. loignIn refreshes user-dependent state:
 * a VIP lookup for the current SKU, a delayed fetch of past classes, the analytics profile and
 * app-info store (through getAppInfo), push tags, two chat logins, a SKU update and video-history
 * sync. loginOut undoes most of this. It logs out of the chat services, resets the stored user
 * fields and flags, starts database and webview-cache cleanup on new threads, and posts a sticky
 * LogoutEvent. Both methods read UserInfoHelper and SkuHelper, so those must already reflect the
 * current user.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.TimerManager;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.xn.XnLoginHelper;
import com.evdanix.xn.XnManager;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import duia.lorlevia.login.ui.logout.LogoutEvent;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.PerfectWeixinHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.AbstractDao;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

/**
 *  提供登录和退出时
 */

public class LoginInOutHelper {

    /**
     * 用户登录时需要处理的
     */
    public static void loignIn() {
        // The same id feeds the analytics profile, the chat uid and the second chat login.
        final int userId = (int) UserInfoHelper.getUserId2();
        SingleSkuEntity singleSkuEntity = SkuHelper.getInstance().getCurrentOrDefSku();
        // The VIP lookup runs only when a SKU is available, and it uses the SKU id stored by
        // StudyDataHelper rather than singleSkuEntity.
        if (singleSkuEntity != null) {
            long skuId = StudyDataHelper.getSkuId2(AppContext.getApplication());
            UserInfoHelper.isSkuVip2(skuId);
        }
        LoginUserInfoHelper.getInstance().setUserType(0);
        // 延迟3秒后拉取往期课程
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 3L, (BindingClickHelper.DisposableCallback) c -> {

        }, aLong -> {
            // Fires once, 3 seconds after login. On success it stores the start of today in
            // millis, which marks the day of the last successful fetch. loginOut resets this value
            // to 0, and errors leave it unchanged.
            TormeVelFrameHelper.getPastClassListByNet(new MVPModelCallbacks() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onSuccess(Object t) {
                    SharedPrefsHelper.setPastClassesNet(DateUtils.getTodayStartMillis());
                }

                @Override
                public void onException(BaseModel baseModel) {

                }
            });
        });
        //友盟配置
        getAppInfo();
        MobclickAgent.onProfileSignIn(userId + "");
        //JPUSH配置
        JpushHelper.setJpushTag();
        //夏牛聊天室
        SingleSkuEntity singleSkuBean = SkuHelper.getInstance().getCurrentOrDefSku();
        // The user id and SKU id are joined with no separator, so user 123 with SKU 4 gives
        // "1234". With no SKU the uid is just "123".
        String uid = userId + "" + (singleSkuBean == null ? "" : singleSkuBean.getSkuId());
        String mobile = UserInfoHelper.getMobile2();
        // A blank mobile number is sent as "-1" here and in login2.
        XnLoginHelper.login(AppContext.getApplication(), uid
                , CommonUtils2.isNotBlank(mobile) ? mobile : "-1"
                , PerfectWeixinHelper.getWeixin());
        XNHelper.delMqMsgNum();
        XnManager.getInstance().login2(AppContext.getApplication(), userId + ""
                , UserInfoHelper.getUserName2()
                , CommonUtils2.isNotBlank(mobile) ? mobile : "-1"
                , "");
        //用户更新sku
        if (!SkuHelper.getInstance().isUpdataSku()) {
            SkuHelper.getInstance().updataSku();
        }
        //用户改变,如果T视讲录放狗离线后ID要切换
        SkuHelper.getInstance().changeUser();
        //T视讲录放狗 下载完成
        VideoTransferHelper.getInstance().downloadVideoHistory(null);
        //T视讲录放狗 进行离线
        VideoTransferHelper.getInstance().uploadVideoHistory();
    }

    /**
     * 获取user_info和appInfo
     */
    public static void getAppInfo() {
        // Every user field is stored as "" when no UserInfoEntity exists. Fields built with + ""
        // turn a null getter result into the text "null", while studentName and mobile are stored
        // exactly as returned.
        SPLGUtils appInfo = SPLGUtils.getInstance("duia_appinfo");
        UserInfoEntity userInfoEntity = LoginUserInfoHelper.getInstance().getUserInfo();
        appInfo.put("user_studentname", userInfoEntity == null ? ""
                : userInfoEntity.getStudentName());
        appInfo.put("user_mobile", userInfoEntity == null ? ""
                : userInfoEntity.getMobile());
        appInfo.put("user_id", userInfoEntity == null ? ""
                : (userInfoEntity.getId() + ""));
        appInfo.put("user_studentid", userInfoEntity == null ? ""
                : (userInfoEntity.getStudentId() + ""));
        appInfo.put("user_username", userInfoEntity == null ? ""
                : (userInfoEntity.getUsername() + ""));
        appInfo.put("user_adminid", userInfoEntity == null ? ""
                : (userInfoEntity.getAdminId() + ""));
        appInfo.put("user_vip", userInfoEntity == null ? ""
                : (userInfoEntity.getVip() + ""));
        appInfo.put("user_qq", userInfoEntity == null ? ""
                : (userInfoEntity.getQqNum() + ""));
        // The device fields below are written whether or not a user is loaded.
        appInfo.put("app_version",
                AppInfoUtils.getAppVersionCode() + "");
        appInfo
                .put("app_versionname", AppInfoUtils.getAppVersionName()
                        + "");
        appInfo.put("app_androidID", AppInfoUtils.getAndroidID() + "");
        appInfo
                .put("app_company", AppInfoUtils.getManufacturer() + "");
        appInfo.put("app_sdk", AppInfoUtils.getSDKVersion() + "");
        appInfo.put("app_operator_type", AppInfoUtils.getPhoneTypeString()
                + "");
        appInfo.put("app_operator", AppInfoUtils.getSimOperatorName() + "");
        appInfo.put("app_phone", AppInfoUtils.getPhoneStatus() + "");
        appInfo.put("app_model", AppInfoUtils.getModel() + "");
    }

    /**
     * 用户退出时需要做的处理
     */
    public static void loginOut() {
        //用户退出,夏牛退出
        XnLoginHelper.logout(AppContext.getApplication());
        //删除聊天消息
        XNHelper.delMqMsgNum();
        //清除Jpush
        JpushHelper.cleanJpushNotification(AppContext.getApplication(), -1);
        //退出Jpushtag
        JpushHelper.setJpushTag();
        //重置用户信息
        LoginUserInfoHelper.getInstance().resetUserInfo();
        // Writes null through the synchronous save variant.
        PreferenceUtils.saveStringSync(AppContext.getApplication(), "studentName", null);
        //简历名字
        SharedPrefsHelper.setResumeName(AppContext.getApplication(), "");
        //小红点
        SharedPrefsHelper.setMeHhrRedShow(AppContext.getApplication(), false);
        // Together with the line above, this clears both profile-page red dots.
        SharedPrefsHelper.setMeOrderRedShow(AppContext.getApplication(), false);
        //AI课程咨询 重置
        TormeVelFrameHelper.appLoginOut();
        //DB 清理
        Observable.fromCallable(LoginInOutHelper::delDB)
                .subscribeOn(Schedulers.newThread())
                .subscribe();
        removeSingleLoginAlias();
        //结束统计
        MobclickAgent.onProfileSignOff();
        //清除缓存
        Observable.fromCallable(LoginInOutHelper::clearCache)
                .subscribeOn(Schedulers.newThread())
                .subscribe();
        //设置sku的数据更新false
        SkuHelper.getInstance().setUpdataSku(false);
        //清楚T视讲录放狗 科目数据
        JalbeRexExportHelper.getInstance().clearJalbeRexData();
        //用户改变,如果T视讲录放狗离线后ID要切换
        SkuHelper.getInstance().changeUser();
        // im 登出
        XnManager.getInstance().logout2(AppContext.getApplication());
        // TIMER 定时器登出
        TimerManager.getInstance().keepTypeOneOnly();
        //用户登出 清楚签到信息
        SharedPrefsHelper.resetDakaState(AppContext.getApplication(), false);
        // Clears the class tab tip. The sticky LogoutEvent posted next still reaches subscribers
        // that register later.
        AppStartHelper.getInstance().setClassTabTip(null);
        //广播  清理数据
        EventBusHelper.postSticky(new LogoutEvent());
        //用户登出 清楚往期课程信息
        SharedPrefsHelper.setPastClassesNet(0L);
    }

    /**
     * 清楚DB数据
     */
    private static boolean delDB() {
        // Runs on a new thread started by loginOut. All TKState rows are deleted, but subjects are
        // kept with isSelect reset to false. The result is always true, because the RxJava 2
        // fromCallable treats a null return as an error.
        DBHelper.getInstance().getDaoSession().getTKStateEntityDao().deleteAll();
        AbstractDao sjSubjectEntityDao = DBHelper.getInstance().getDaoSession().getTKSubjectEntityDao();
        List<TKSubjectEntity> sjSubjects = sjSubjectEntityDao.loadAll();
        if (CommonUtils2.isNotEmpty(sjSubjects)) {
            for (TKSubjectEntity sjSubject : sjSubjects) {
                sjSubject.setIsSelect(false);
            }
            // Writes the whole modified list in one transaction. The write is skipped when the
            // list is empty.
            sjSubjectEntityDao.insertOrReplaceInTx(sjSubjects);
        }
        return true;
    }


    /**
     * 清楚cache 数据
     */
    private static boolean clearCache() {
        // Points at the app_webview folder beside the files folder. For example, ".../pkg/files"
        // has the parent ".../pkg", so the path becomes ".../pkg/app_webview/". Like delDB, this
        // runs on a new thread from loginOut.
        String cacheDirPath = AppContext.getApplication().getFilesDir().getParent() + "/app_webview/";
        File sdDir = new File(cacheDirPath);
        if (sdDir.exists()) {
            Log.e("SplashActivity", "(clearCache:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " + "begin");
            // Recursive delete. A failure partway through leaves the remaining entries in place.
            deleteDir(sdDir);
            Log.e("SplashActivity", "(clearCache:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " + "begin");
        }
        Log.e("SplashActivity", "(clearCache:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " + "begin");
        return true;
    }

    /**
     * 删除文件
     */
    private static boolean deleteDir(File dir) {
        // Depth-first: children are deleted before their parent. The first failing child makes the
        // whole call return false without trying later siblings. A plain file falls straight
        // through to delete.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void removeSingleLoginAlias() {
    }

    public static void setSingleLoginAlias() {
    }

}
