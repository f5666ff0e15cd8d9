/*
 * Implements RobContract.RobModel for red-packet requests. Each method that takes parameters puts
 * them into a HashMap and serializes it to JSON with fastjson. It then passes that string with
 * IntegralConstants.encodedPayload to SM2Util.encrypt and sends the result together with the
 * current time in milliseconds; loadRobCount sends no parameters. Responses go through a
 * BaseObserver whose error and exception overrides run the BaseObserver implementation first.
 * Every outcome is then forwarded to the caller's MVPModelCallbacks, with no toast in any path.
 */
package com.evdanix.integral.ui.model;

import com.alibaba.fastjson.JSON;
import com.evdanix.integral.api.RedEnvelopApi;
import com.evdanix.integral.entity.ConversionEntity;
import com.evdanix.integral.entity.RedActivityEntity;
import com.evdanix.integral.entity.RobEntity;
import com.evdanix.integral.entity.RobRobRecordEntity;
import com.evdanix.integral.utils.IntegralConstants;
import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.HashMap;
import java.util.List;

import app.facade.AppInfoHelper;
import app.integral.contract.RobContract;

public class RedEnvelopModelImpl implements RobContract.RobModel {

    @Override
    public void loadRob(String ticket, int executeId, final MVPModelCallbacks<RobEntity> callback) {
        // Request body fields: appType comes from AppInfoHelper and platform is fixed at 1. All
        // four keys are serialized together, so adding or renaming one changes the encrypted body
        // the server receives.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ticket", ticket);
        hashMap.put("redPackageExecuteId", executeId);
        hashMap.put("appType", AppInfoHelper.getAppType2());
        hashMap.put("platform", 1);
        String mapString = JSON.toJSONString(hashMap);
        // The whole JSON string is encrypted; the timestamp taken next is sent beside it, not
        // inside it.
        String signature = SM2Util.encrypt(IntegralConstants.encodedPayload, mapString);
        // Read fresh on every call, so each request carries its own send time.
        long ts = System.currentTimeMillis();
        ServiceGenerator.getRedEnvelopService(RedEnvelopApi.class)
                .rob(signature, ts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<RobEntity>() {
                    @Override
                    protected void onSuccess(RobEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void loadConversion(String ticket, int executeId, int commodityId, final MVPModelCallbacks<ConversionEntity> callback) {

        // Same scheme as loadRob, but the encrypted body holds only ticket, redPackageExecuteId
        // and commodityId, with no appType or platform.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ticket", ticket);
        hashMap.put("redPackageExecuteId", executeId);
        hashMap.put("commodityId", commodityId);
        String mapString = JSON.toJSONString(hashMap);
        String signature = SM2Util.encrypt(IntegralConstants.encodedPayload, mapString);
        long ts = System.currentTimeMillis();
        ServiceGenerator.getRedEnvelopService(RedEnvelopApi.class)
                .conversion(signature, ts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ConversionEntity>() {
                    @Override
                    protected void onSuccess(ConversionEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void loadRobRecord(int executeId, final MVPModelCallbacks<RobRobRecordEntity> callback) {
        // Only the execute id goes into the encrypted body here; no ticket is sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("redPackageExecuteId", executeId);
        String mapString = JSON.toJSONString(hashMap);
        String signature = SM2Util.encrypt(IntegralConstants.encodedPayload, mapString);
        long ts = System.currentTimeMillis();
        ServiceGenerator.getRedEnvelopService(RedEnvelopApi.class)
                .robRobRecord(signature, ts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<RobRobRecordEntity>() {
                    @Override
                    protected void onSuccess(RobRobRecordEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    /**
     * The only request here without an encrypted body or timestamp. integral() takes no arguments,
     * and its Integer result is passed on as it arrives.
     */
    @Override
    public void loadRobCount(final MVPModelCallbacks<Integer> callback) {

        ServiceGenerator.getRedEnvelopService(RedEnvelopApi.class)
                .integral()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void loadRedActivities(String ticket, final MVPModelCallbacks<List<RedActivityEntity>> callback) {

        // Only the ticket is encrypted for the activity list request.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ticket", ticket);
        String mapString = JSON.toJSONString(hashMap);
        String signature = SM2Util.encrypt(IntegralConstants.encodedPayload, mapString);
        long ts = System.currentTimeMillis();
        ServiceGenerator.getRedEnvelopService(RedEnvelopApi.class)
                .getRedActivity(signature, ts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<RedActivityEntity>>() {
                    @Override
                    protected void onSuccess(List<RedActivityEntity> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

}
