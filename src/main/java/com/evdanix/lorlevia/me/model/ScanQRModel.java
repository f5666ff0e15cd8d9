/*
 * Implements ScanQRContract.Model with two QR requests, each built on its own ServiceGenerator
 * host and each sending the current user id. Both pass a response to
 * ScanQRCallback.successCallBack with code 0 when the entity matches its success constant and 1
 * otherwise, always with false as the third argument. Both turn any stream error into
 * noNetCallBack(0). The subscriptions are not stored, so this class cannot cancel them.
 */
package com.evdanix.lorlevia.me.model;

import api.MeApi;
import callback.ScanQRCallback;
import contract.ScanQRContract;
import com.evdanix.lorlevia.me.bean.ScanQREntity;
import com.evdanix.lorlevia.me.bean.ScanQRManagerEntity;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.facade.UserInfoHelper;

public class ScanQRModel implements ScanQRContract.Model {

    @Override
    public void scanQRCode(String qrId, final ScanQRCallback callback) {
        MeApi meApi = ServiceGenerator.getQRService(MeApi.class);
        // The current user id is cast to int for this endpoint, so an id outside the int range
        // does not survive the cast.
        meApi.getQRStatus(qrId,(int)UserInfoHelper.getUserId2())
                .compose(RxSchedulers.<ScanQREntity>compose())
                .subscribe(new Observer<ScanQREntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ScanQREntity entity) {
                        // Any status other than STATE_SUCCESS, unknown codes included, becomes
                        // code 1 with the same entity, so the callback must read the details from
                        // the entity.
                        if ( entity.getStatus() == ScanQREntity.STATE_SUCCESS) {
                            callback.successCallBack(entity,0,false);
                        }else {
                            callback.successCallBack(entity,1,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream failure, not only a lost connection, is reported as
                        // noNetCallBack(0).
                        callback.noNetCallBack(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void scanQRManager(String sign, String qrid, final ScanQRCallback callback) {
        MeApi meApi = ServiceGenerator.getQRManagerService(MeApi.class);
        // sign and qrid are sent as given, and the user id is cast to int here as well.
        meApi.getQRManagerStatus(sign,qrid,(int)UserInfoHelper.getUserId2())
                .compose(RxSchedulers.<ScanQRManagerEntity>compose())
                .subscribe(new Observer<ScanQRManagerEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ScanQRManagerEntity entity) {
                        // Same mapping as scanQRCode, but keyed on state instead of status.
                        if ( entity.getState() == ScanQRManagerEntity.QR_SUCCESS) {
                            callback.successCallBack(entity,0,false);
                        }else {
                            callback.successCallBack(entity,1,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.noNetCallBack(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
