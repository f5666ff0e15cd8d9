/*
 * Sends three wallet requests to the user-balance service: paging of wallet change records, a
 * withdrawal pre-check and a withdrawal application. Each method puts its parameters in a map,
 * turns it into JSON with fastjson and encrypts that string with SM2Util under
 * IntegralConstants.encodedPayload. It then passes the ciphertext and the current time in
 * milliseconds to a UserBalanceApi call. The Rx chain is composed with RxSchedulers.compose() and
 * subscribed with a BaseObserver that forwards the outcome to the caller's MVPModelCallbacks. No
 * state is kept between calls.
 */
package com.evdanix.integral.ui.model;

import com.alibaba.fastjson.JSON;
import com.evdanix.integral.api.UserBalanceApi;
import com.evdanix.integral.entity.ApplyDrawMoneyVo;
import com.evdanix.integral.entity.DrawMoneyCheckVo;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.integral.utils.IntegralConstants;
import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.AppInfoHelper;
import app.integral.contract.WalletContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletModel implements WalletContract.WalletModel {

    /**
     * 钱包变动记录
     */
    @Override
    public void loadChangeRecords(String ticket, long curId, MVPModelCallbacks<List<WalletChangeRecordVo>> callback) {

        // The map keys become the JSON field names the server reads, and curId is sent as a long
        // exactly as passed.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", ticket);
        map.put("curId", curId);

        // The whole map is serialized before encryption, so the request carries one encrypted
        // string instead of separate fields.
        String str = JSON.toJSONString(map);
        str = SM2Util.encrypt(IntegralConstants.encodedPayload, str);

        // The timestamp is taken when the request is built, so each call sends a fresh value.
        ServiceGenerator.getUserBalanceService(UserBalanceApi.class)
                .userWalletChangeRecord(str, System.currentTimeMillis())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<WalletChangeRecordVo>>() {
                    @Override
                    protected void onSuccess(List<WalletChangeRecordVo> list) {
                        callback.onSuccess(list);
                    }

                    // super.onError runs first so BaseObserver's own handling happens before the
                    // caller hears of the failure; onException follows the same order.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        callback.onException(base);
                    }
                });
    }

    @Override
    public void checkDrawMoney(String ticket, final MVPModelCallbacks<DrawMoneyCheckVo> callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("ticket", ticket);
        // The app type is read from AppInfoHelper on every call, not cached in the model.
        map.put("appType", AppInfoHelper.getAppType2());

        String str = JSON.toJSONString(map);
        str = SM2Util.encrypt(IntegralConstants.encodedPayload, str);

        ServiceGenerator.getUserBalanceService(UserBalanceApi.class)
                .drawMoneyCheck(str, System.currentTimeMillis())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DrawMoneyCheckVo>() {
                    @Override
                    protected void onSuccess(DrawMoneyCheckVo vo) {
                        callback.onSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        callback.onException(base);
                    }
                });
    }

    @Override
    public void applyDrawMoney2(String ticket, String loginPwd, String validateTicket, final MVPModelCallbacks<ApplyDrawMoneyVo> callback) {

        // The login password and validate ticket go into the same JSON payload that is encrypted
        // below, so they never travel as separate plain fields.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", ticket);
        map.put("loginPwd", loginPwd);
        map.put("validateTicket", validateTicket);
        map.put("appType", AppInfoHelper.getAppType2());
        // platform is always sent as the constant 1.
        map.put("platform", 1);

        String str = JSON.toJSONString(map);
        str = SM2Util.encrypt(IntegralConstants.encodedPayload, str);

        ServiceGenerator.getUserBalanceService(UserBalanceApi.class)
                .applyDrawMoney(str, System.currentTimeMillis())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ApplyDrawMoneyVo>() {
                    @Override
                    protected void onSuccess(ApplyDrawMoneyVo vo) {
                        callback.onSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        callback.onException(base);
                    }
                });
    }
}
