/*
 * Fetches a user's sent-records list over the network and hands the outcome to the caller's
 * callbacks, and separately fires a resume status update whose result is only logged.
 * getRecordsByNet picks one of four endpoints from whether jobStatus and statusType are zero,
 * applies the shared RxSchedulers transformer, and relays success, error and exception to
 * MVPModelCallbacks after BaseObserver's own handling has run.
 */
package com.evdanix.recruit.ui.records.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

import java.util.List;

public class SendRecordsModel {

    public void getRecordsByNet(long userId, int jobStatus,int status,int statusType, final MVPModelCallbacks<List<SendRecordsEntity>> callbacks){
        RestRecruitApi restApi = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable observable;
        // A zero jobStatus or statusType leaves that filter out of the call; for example jobStatus
        // 0 with statusType 2 calls getSendRecordsMore(userId, status, 2), while both non-zero
        // uses the four-argument getSendRecords.
        if (jobStatus == 0){
            //不按照职位状态筛选
            if (statusType == 0){
                observable = restApi.getSendRecords(userId, status);
            }else {
                observable = restApi.getSendRecordsMore(userId, status, statusType);
            }
        }else {
            if (statusType == 0){
                observable = restApi.getSendRecordsByState(userId, jobStatus, status);
            }else {
                observable = restApi.getSendRecords(userId, jobStatus, status, statusType);
            }
        }
        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<SendRecordsEntity>>() {
            @Override
            protected void onSuccess(List<SendRecordsEntity> entityList) {
                callbacks.onSuccess(entityList);
            }

            @Override
            public void onError(Throwable t) {
                // The base handling runs before the caller is told, so the caller reacts after
                // BaseObserver has processed the failure.
                super.onError(t);
                callbacks.onError(t);
            }

            @Override
            protected void onException(BaseModel code) {
                super.onException(code);
                callbacks.onException(code);
            }
        });
    }

    /**
     * No callback is taken: only onSuccess is overridden and it just logs, so failures are left to
     * BaseObserver and the caller is never notified.
     */
    public void updateStatus(long userId){
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class).updateResumeStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.i("SendRecordsModel", "-----update success");
                    }
                });
    }
}
