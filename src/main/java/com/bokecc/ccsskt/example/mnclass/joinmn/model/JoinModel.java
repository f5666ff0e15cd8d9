/*
 * Asks the REST service for the share value for a class, user and course. It forwards the Integer
 * result, server exceptions and errors to the caller's callbacks. Each subscription goes into one
 * CompositeDisposable made in the constructor, so destroy cancels every pending request.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.model;

import com.bokecc.ccsskt.example.mnclass.core.api.RestCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.bokecc.ccsskt.example.mnclass.core.net.RxSchedulers;
import com.bokecc.ccsskt.example.mnclass.core.net.ServiceGenerator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JoinModel implements IModel.IJoinModel {

    private final CompositeDisposable mDisposable;


    public JoinModel() {
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getStudentShare(long classId, long userId, long courseId, final MVPModelCallbacks<Integer> mvpModelCallbacks) {
        ServiceGenerator.getService(RestCoreApi.class).getStudentShare(classId, userId, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        mvpModelCallbacks.onSuccess(integer);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is registered before delegating, so destroy can cancel it
                        // while it is still running.
                        mDisposable.add(d);
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        // The base observer's handling runs before the caller is told, and the
                        // same order is used in onError.
                        super.onException(result);
                        mvpModelCallbacks.onException(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
    }

    @Override
    public void destroy() {
        if( null != mDisposable){
            // A disposed CompositeDisposable disposes anything added later at once, so requests
            // made after destroy are cancelled right away.
            mDisposable.dispose();
        }
    }

}
