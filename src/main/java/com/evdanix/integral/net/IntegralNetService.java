/*
 * Sends the integral module's network requests: each method gets a RestClassApi service from
 * ServiceGenerator, applies RxSchedulers.compose and subscribes a BaseObserver that passes
 * onSuccess, onError and onException on to the caller's MVPModelCallbacks. On both failure paths
 * the BaseObserver implementation runs first and the caller is told afterwards. The two
 * verification-code methods also build a parameter map, turn it into JSON with fastjson and
 * encrypt it with SM2Util before sending it along with the current time. The methods share no
 * state and need no call order, but each calls its callback without a null check, so the callback
 * must be non-null.
 */
package com.evdanix.integral.net;

import com.evdanix.tool_core.utils.CommonUtils2;
import com.alibaba.fastjson.JSON;
import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.CompleteTaskEntity;
import com.evdanix.integral.entity.IntegralExecuteByNowEntity;
import com.evdanix.integral.entity.IntegralVerCodeEntity;
import com.evdanix.integral.utils.IntegralConstants;
import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.HashMap;
import java.util.Map;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

/**
 * description: 积分模块网络请求
 */
public class IntegralNetService {
    // region 检查用户是否完成任务
    public void checkCompleteTask2(long userId, int type, final MVPModelCallbacks<CompleteTaskEntity> completeTask) {
        // The user id and task type are sent as plain arguments; this request uses the integral
        // service, while the other methods use the limit-buy and user-balance services.
        ServiceGenerator.getIntegralService(RestClassApi.class).checkCompleteTask(userId, type)
                .compose(RxSchedulers.<BaseModel<CompleteTaskEntity>>compose())
                .subscribe(new BaseObserver<CompleteTaskEntity>() {

                    @Override
                    protected void onSuccess(CompleteTaskEntity completeTaskEntity) {
                        completeTask.onSuccess(completeTaskEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's shared error handling happens
                        // before the caller hears of the failure.
                        super.onError(e);
                        completeTask.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        // Same order as onError: the base handling of a failed response model runs
                        // before the caller receives the model unchanged.
                        super.onException(value);
                        completeTask.onException(value);
                    }
                });
    }

    //endregion

    //region 限时购买包中的是否有正在执行的任务

    public void queryLimitBuyExecuteByNow(final MVPModelCallbacks<IntegralExecuteByNowEntity> queryExecuteByNow) {
        // Uses the limit-buy service rather than the integral service and takes no parameters, so
        // only the server decides whether a task is currently running.
        ServiceGenerator
                .getIntegralLimitBuyService(RestClassApi.class)
                .getLimitBuyExecuteByNow()
                .compose(RxSchedulers.<BaseModel<IntegralExecuteByNowEntity>>compose())
                .subscribe(new BaseObserver<IntegralExecuteByNowEntity>() {
                    @Override
                    protected void onSuccess(IntegralExecuteByNowEntity integralExecuteByNowEntity) {
                        queryExecuteByNow.onSuccess(integralExecuteByNowEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        queryExecuteByNow.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        super.onException(value);
                        queryExecuteByNow.onException(value);
                    }
                });
    }
    //endregion

    //region 查询注册获得积分

    public void queryRegisteredIntegral(final MVPModelCallbacks<String> ivageInfoCallback) {
        ServiceGenerator
                .getIntegralService(RestClassApi.class)
                .getRegisteredIntegral()
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String userIvageInfoEntity) {
                        // The server value arrives as a raw String and is passed on without
                        // parsing.
                        ivageInfoCallback.onSuccess(userIvageInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ivageInfoCallback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        super.onException(value);
                        ivageInfoCallback.onException(value);
                    }
                });
    }

    //endregion

    //region 发送验证码

    public void sendVerifyCode(String validateTicket, final MVPModelCallbacks<IntegralVerCodeEntity> sendCodeCallback) {
        // Only two fields are sent; appType is concatenated with an empty string, so the JSON
        // holds it as text rather than as a number.
        Map<String, Object> params = new HashMap<>();
        params.put("validateTicket", validateTicket);
        params.put("appType", "" + AppInfoHelper.getAppType2());
        String strParam = JSON.toJSONString(params);
        // The whole JSON text is encrypted with SM2Util under CommonUtils2.pkey, and only this
        // ciphertext and the current time in milliseconds reach sendCode.
        String payload = SM2Util.encrypt(CommonUtils2.pkey, strParam);
        ServiceGenerator.getUserBalanceService(RestClassApi.class).sendCode(payload, System.currentTimeMillis())
                .compose(RxSchedulers.<BaseModel<IntegralVerCodeEntity>>compose())
                .subscribe(new BaseObserver<IntegralVerCodeEntity>() {
                    @Override
                    protected void onSuccess(IntegralVerCodeEntity s) {
                        sendCodeCallback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendCodeCallback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        super.onException(value);
                        sendCodeCallback.onException(value);
                    }
                });
    }

    //endregion

    //region 验证验证码

    public void checkVerifyCode(String code, String validateTicket, final MVPModelCallbacks<IntegralVerCodeEntity> checkCodeCallback) {

        Map<String, Object> params = new HashMap<>();
        // The current login token goes in as ticket, alongside the user's code and the
        // validateTicket from the send step.
        params.put("ticket", UserInfoHelper.getLoginToken2());
        params.put("code", code);
        params.put("validateTicket", validateTicket);
        params.put("appType", "" + AppInfoHelper.getAppType2());
        // platform is the fixed text "1", while appType is built the same way as in
        // sendVerifyCode.
        params.put("platform", "1");
        String strParam = JSON.toJSONString(params);
        // Encrypted the same way as in sendVerifyCode; both requests use the user-balance service
        // and return an IntegralVerCodeEntity.
        String payload = SM2Util.encrypt(CommonUtils2.pkey, strParam);
        ServiceGenerator.getUserBalanceService(RestClassApi.class).checkCode(payload, System.currentTimeMillis())
                .compose(RxSchedulers.<BaseModel<IntegralVerCodeEntity>>compose())
                .subscribe(new BaseObserver<IntegralVerCodeEntity>() {
                    @Override
                    protected void onSuccess(IntegralVerCodeEntity s) {
                        checkCodeCallback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkCodeCallback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        super.onException(value);
                        checkCodeCallback.onException(value);
                    }
                });
    }

    //endregion
}
