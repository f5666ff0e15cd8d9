/*
 * Implements IntegralContract.IntegralModel by fetching integral data over the network. Each
 * method gets a RestClassApi proxy from ServiceGenerator and applies RxSchedulers.compose() to the
 * request. It then subscribes a BaseObserver that hands success, error and server-exception
 * results to the caller's MVPModelCallbacks. Every error and exception override runs the
 * BaseObserver implementation before the callback. Most exception handlers also toast the server's
 * stateInfo when it is not blank; loadKnowledgeExecute and loadBuyRecords skip that toast. No
 * state is kept between calls, and results arrive asynchronously through the callback.
 */
package com.evdanix.integral.ui.model;

import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralKnowledgeExecuteEntity;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.Observable;

import java.util.List;

import app.facade.UserInfoHelper;
import app.integral.contract.IntegralContract;

public class IntegralModelImpl implements IntegralContract.IntegralModel {

    /**
     * Requests the knowledge data for the given redPackageExecuteId. Exceptions reach the callback
     * without a toast, so the caller decides how to report them.
     */
    @Override
    public void loadKnowledgeExecute(final MVPModelCallbacks<IntegralKnowledgeExecuteEntity> callback,int redPackageExecuteId) {
        ServiceGenerator.getIntegralService(RestClassApi.class)
                .getIntegralKnowledge(redPackageExecuteId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<IntegralKnowledgeExecuteEntity>() {
                    @Override
                    protected void onSuccess(IntegralKnowledgeExecuteEntity response) {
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
    public void loadSkuGroups(int commodityType, int uid, final MVPModelCallbacks<List<SkuGroupEntity>> callback) {

        // Declared without a type argument and assigned in one of the two branches below, together
        // with its observer.
        Observable observable;

        BaseObserver<List<SkuGroupEntity>> observer;
        //类型2需要带上第二个参数查询
        if (commodityType == 2) {
            // Only commodityType 2 passes uid to the service; for every other type, uid is not
            // sent. The observers built in both branches behave identically.
            observable =   ServiceGenerator.getIntegralService(RestClassApi.class)
                    .getSkuList(commodityType, uid)
                    .compose(RxSchedulers.compose());
            observer = new BaseObserver<List<SkuGroupEntity>>() {
                @Override
                protected void onSuccess(List<SkuGroupEntity> response) {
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
                    // The toast needs a non-null model with non-blank stateInfo. The callback
                    // receives the model either way, even when it is null.
                    if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                        ToastUtils2.showMessage(baseModel.getStateInfo());
                    }
                    callback.onException(baseModel);
                }
            };
        } else {
            observable =   ServiceGenerator.getIntegralService(RestClassApi.class)
                    .getSkuList(commodityType)
                    .compose(RxSchedulers.compose());
            observer = new BaseObserver<List<SkuGroupEntity>>() {
                @Override
                protected void onSuccess(List<SkuGroupEntity> response) {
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
                    if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                        ToastUtils2.showMessage(baseModel.getStateInfo());
                    }
                    callback.onException(baseModel);
                }
            };
        }
        // The request is subscribed only here, once, after a branch has chosen both the observable
        // and its observer.
        observable.subscribe(observer);
    }

    /**
     * Requests the current user's task list. The user id comes from UserInfoHelper, cast to int,
     * and the second argument is fixed at 2.
     */
    @Override
    public void loadTasks(final MVPModelCallbacks<List<UserTaskEntity>> callback) {

        ServiceGenerator.getIntegralService(RestClassApi.class)
                .getUserTaskList((int) UserInfoHelper.getUserId2(), 2)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<UserTaskEntity>>() {
                    @Override
                    protected void onSuccess(List<UserTaskEntity> response) {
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
                        if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                        }
                        callback.onException(baseModel);
                    }
                });
    }


    /**
     * Fetches the current user's integral records. cursor and size are passed to the service
     * unchanged, so paging is decided between the caller and the server.
     */
    @Override
    public void loadUserIntegral(long cursor, int size, final MVPModelCallbacks<List<UserIntegralInfoEntity>> callback) {

        ServiceGenerator.getIntegralService(RestClassApi.class)
                .getUserIntegralInfoList((int) UserInfoHelper.getUserId2(), cursor, size)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<UserIntegralInfoEntity>>() {
                    @Override
                    protected void onSuccess(List<UserIntegralInfoEntity> response) {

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
                        if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                        }
                        callback.onException(baseModel);
                    }
                });


    }

    /**
     * Loads one commodity by id, toasting any non-blank server stateInfo before forwarding the
     * exception.
     */
    @Override
    public void loadCommodity(int commodityId, final MVPModelCallbacks<CommodityInfoEntity> callback) {

        ServiceGenerator.getIntegralService(RestClassApi.class)
                .getCommodityById(commodityId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommodityInfoEntity>() {
                    @Override
                    protected void onSuccess(CommodityInfoEntity response) {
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
                        if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                        }
                        callback.onException(baseModel);
                    }
                });

    }

    /**
     * Calls receiveTasks for the current user and the given id. The callback is raw-typed, and
     * success delivers the untyped response object as it arrives, so the caller must know its
     * shape.
     */
    @Override
    public void loadSkuStatus(int id, final MVPModelCallbacks callback) {
        ServiceGenerator.getIntegralService(RestClassApi.class)
                .receiveTasks((int) UserInfoHelper.getUserId2(), id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(baseModel!=null && CommonUtils2.isNotBlank(baseModel.getStateInfo())){
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                        }
                        callback.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        callback.onSuccess(response);

                    }


                });
    }

    /**
     * Uses the separate limit-buy service from ServiceGenerator rather than the integral service.
     * Exceptions are forwarded without a toast.
     */
    @Override
    public void loadBuyRecords(final MVPModelCallbacks<List<IntegralBuyExecuteEntity>> callback) {
        ServiceGenerator.getIntegralLimitBuyService(RestClassApi.class)
                .getLimitBuyExecuteList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<IntegralBuyExecuteEntity>>() {
                    @Override
                    protected void onSuccess(List<IntegralBuyExecuteEntity> response) {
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
