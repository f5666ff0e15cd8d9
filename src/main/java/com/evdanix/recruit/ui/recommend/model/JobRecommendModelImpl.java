/*
 * Fetches one page of recommended jobs for the current user and hands the outcome to an MVP
 * callback. getJobRecommendList builds the recruit API client and sends the user id with the page
 * number and page size. A BaseObserver then forwards its success, error and exception hooks to the
 * caller's callbacks. Every subscription goes into one CompositeDisposable, and onDestroy disposes
 * it to drop all requests still in flight.
 */
package com.evdanix.recruit.ui.recommend.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JobRecommendModelImpl implements IJobRecommendContract.Model {
    /**
     * Holds the subscription of every request so that onDestroy can cancel them together. Once it
     * is disposed, RxJava disposes anything added later at once, so a request made after onDestroy
     * never delivers.
     */
    private final CompositeDisposable mDisposable;

    public JobRecommendModelImpl(){
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getJobRecommendList(int page, int pageSize,final MVPModelCallbacks<JobRecommendEntity> callbacks) {
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .getJobRecommendList(UserInfoHelper.getUserId2(),page,pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobRecommendEntity>() {
                    @Override
                    protected void onSuccess(JobRecommendEntity jobRecommendEntity) {
                        callbacks.onSuccess(jobRecommendEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel objectBaseModel) {
                        super.onException(objectBaseModel);
                        callbacks.onException(objectBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription when the request starts is what lets
                        // onDestroy cancel it before a response arrives.
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if(null != mDisposable)
            mDisposable.dispose();
    }
}
