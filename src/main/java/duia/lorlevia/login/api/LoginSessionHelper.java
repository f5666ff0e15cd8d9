/*
 * Keeps the stored login session valid and refreshes cached profile data through LoginApiService.
 * checkLoginToken sends the current loginToken and device id, SM2-encrypted, to the check
 * endpoint; a 205 reply hands off to refreshLoginToken, which logs in again with the stored mobile
 * and password and saves the new token. Either path ends in the caller's SuccessLoginTokenCallback
 * or, when the server rejects the session, in clearing LoginUserInfoHelper and announcing a
 * logout. refreshUserBirthday and loadUserSid fetch profile fields and a sid for a user.
 */
package duia.lorlevia.login.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserBirthdayInfo;
import duia.lorlevia.login.ui.logout.LogoutEvent;

/**
 * All methods are static and read the current user from the LoginUserInfoHelper singleton at call
 * time, so they act on whichever user is stored when invoked.
 */
public class LoginSessionHelper {

    /**
     * Hex-encoded SM2 public key; both token requests encrypt their JSON with it through
     * SM2Util.encrypt and send only the ciphertext in the _v191217 field.
     */
    private static final String PUBLIC_KEY = "04af853f3325728727b2886b9ea4c23954668158b8234c3721cc99a24bce7cc19f201ee1ce2cf48c9c44e81afeccda7533dd29d5714548ec521f0d90057e28f988";

    /**
     * 确认loginToken是否有效，返回 205 时走 lg 接口重新获取 loginToken
     */
    public static void checkLoginToken(final LoginUserInfoHelper.SuccessLoginTokenCallback successLoginTokenCallback) {
        // The JSON is built by concatenation, so a token abc and device id xyz give
        // {"ticket":"abc","deviceId":"xyz"}.
        String content = "{\"ticket\":\"" + LoginUserInfoHelper.getInstance().getLoginToken() + "\",\"deviceId\":\"" + CommonUtils2.getUniqueId(AppContext.getApplication()) + "\"}";
        final String body = SM2Util.encrypt(PUBLIC_KEY, content);
        Log.e("登录", "check logintoken");
        // Goes through getQRService rather than getService and sends the server time as _t;
        // RxSchedulers.compose() applies the shared threading setup before subscribe.
        ServiceGenerator.getQRService(LoginApiService.class).checkApp(body, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error reports -1 because there is no server state to pass on;
                        // the callback may be null, so each use in this method is guarded.
                        if (successLoginTokenCallback != null)
                            successLoginTokenCallback.faileLoginTokenCallback(-1);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // Only state 205 moves on to refreshLoginToken, which then reports to the
                        // same callback; any other state or a null model reports -1, so unlike
                        // refreshLoginToken the caller never sees the server's own state code.
                        if (model != null && model.getState() == 205) {
                            Log.e("登录", "check logintoken 失败 205>>>去获取logintoken 走lg接口");
                            refreshLoginToken(successLoginTokenCallback);
                        } else {
                            if (successLoginTokenCallback != null)
                                successLoginTokenCallback.faileLoginTokenCallback(-1);
                        }
                    }

                    @Override
                    protected void onSuccess(String studentOrWechatInfo) {
                        Log.e("登录", "check logintoken onSuccess");
                        // A blank payload counts as a dead session: user info is reset, a local
                        // broadcast with the logout-success action goes out and a sticky
                        // LogoutEvent is posted. No callback fires on this branch, so the caller
                        // hears neither ok nor fail.
                        if (!CommonUtils2.isNotBlank(studentOrWechatInfo)) {//返回为空 退出登录
                            LoginUserInfoHelper.getInstance().resetUserInfo();
                            Intent intent = new Intent();
                            intent.setAction("duia.login.outside.logout.success");
                            LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
                            EventBusHelper.postSticky(new LogoutEvent());
                        } else {
                            if (successLoginTokenCallback != null)
                                successLoginTokenCallback.okLoginTokenCallback();
                        }
                    }


                });

    }

    /**
     * 重新获取logintoken 走lg接口
     *
     * @param loginTokenCallback
     */

    public static void refreshLoginToken(final LoginUserInfoHelper.SuccessLoginTokenCallback loginTokenCallback) {
        // The re-login payload is built from the stored mobile and password, Constants.APPTYPE as
        // terminal and the device id, e.g. {"u":"m","p":"pw","terminal":"t","deviceId":"d"}, and
        // is encrypted with the same key as the check.
        String content = "{\"u\":\"" + LoginUserInfoHelper.getInstance().getUserMobile() + "\",\"p\":\"" + LoginUserInfoHelper.getInstance().getUserPassWord() + "\",\"terminal\":\"" + Constants.APPTYPE + "\",\"deviceId\":\"" + CommonUtils2.getUniqueId(AppContext.getApplication()) + "\"}";
        String body = SM2Util.encrypt(PUBLIC_KEY, content);
        ServiceGenerator.getQRService(LoginApiService.class).loginAppByTicket(body, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loginTokenCallback != null)
                            loginTokenCallback.faileLoginTokenCallback(-1);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // A null model reports -1. States 204 and 205 end the session the same way
                        // checkLoginToken's blank success does and skip the callback; any other
                        // state is passed through, so a state of 500 becomes
                        // faileLoginTokenCallback(500).
                        if (model != null) {
                            //返回 204 或 205 时执行登出
                            if (model.getState() == 205 || model.getState() == 204) {
                                Log.e("登录", "check logintoken onException 当前是lg接口返回204或者205");
                                LoginUserInfoHelper.getInstance().resetUserInfo();
                                Intent intent = new Intent();
                                intent.setAction("duia.login.outside.logout.success");
                                LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
                                EventBusHelper.postSticky(new LogoutEvent());
                            } else {
                                if (loginTokenCallback != null)
                                    loginTokenCallback.faileLoginTokenCallback(model.getState());
                            }
                        } else {
                            if (loginTokenCallback != null)
                                loginTokenCallback.faileLoginTokenCallback(-1);
                        }
                    }

                    @Override
                    protected void onSuccess(String loginToken) {
                        Log.e("登录", "check logintoken onSuccess 当前是lg接口返回成功");
                        // A blank token leaves the stored one unchanged, yet the ok callback below
                        // still fires; updateLoginToken runs before updateDB so the new token is
                        // what gets persisted.
                        if (CommonUtils2.isNotBlank(loginToken)) {//更新loginToken
                            LoginUserInfoHelper.getInstance().updateLoginToken(loginToken);
                            LoginUserInfoHelper.getInstance().updateDB();
                        }
                        if (loginTokenCallback != null)
                            loginTokenCallback.okLoginTokenCallback();
                    }
                });

    }

    /**
     * 更新用户生日、姓名、头像和学生id
     */
    public static void refreshUserBirthday() {
        // Does nothing when no user is logged in; onError and onException only defer to the base
        // observer, so a failed request leaves the cached fields as they were.
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            ServiceGenerator.getService(LoginApiService.class).getUserBirthdayInfo(String.valueOf(LoginUserInfoHelper.getInstance().getUserId()))
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<UserBirthdayInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        protected void onSuccess(UserBirthdayInfo info) {
                            // The four fields are set in memory and then written together by
                            // updateDB. Integer.parseInt throws NumberFormatException when
                            // studentId is null or not numeric, which stops the method after
                            // birthday, name and picture are set but before updateDB.
                            LoginUserInfoHelper.getInstance().updateBirthday(info.birthdate);
                            LoginUserInfoHelper.getInstance().setRealName(info.name);
                            LoginUserInfoHelper.getInstance().updatePic(info.picUrl);
                            LoginUserInfoHelper.getInstance().setStudentId(Integer.parseInt(info.studentId));
                            LoginUserInfoHelper.getInstance().updateDB();
                        }
                    });
        }
    }



    /**
     * Fetches the sid for the given user id, sent as its decimal string, and forwards each outcome
     * to the optional callback.
     */
    public static void loadUserSid(long userId, MVPModelCallbacks<String> callback) {
        ServiceGenerator.getService(LoginApiService.class).getUserSid(userId + "")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.onException(baseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(String sid) {
                        // A sid of "-99" is dropped: the callback receives neither onSuccess nor
                        // any other call, so nothing reaches the caller for that reply.
                        if (callback != null && !"-99".equals(sid))
                            callback.onSuccess(sid);
                    }
                });
    }


}
