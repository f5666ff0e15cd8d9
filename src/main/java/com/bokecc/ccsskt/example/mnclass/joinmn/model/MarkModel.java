/*
 * Fetches an SKU's delay time through the older REST service. Only a successful Integer reaches
 * the caller; exceptions and errors go just to the base observer. The CompositeDisposable is
 * created on the first subscription and replaced once disposed, so the model can still make
 * requests after destroy.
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

public class MarkModel implements IModel.IMarkModel {
    /**
     * Null until the first request subscribes.
     */
    private CompositeDisposable mDisposable;

    public MarkModel() {
    }

    @Override
    public void getSkuDelayTime(int skuId, final MVPModelCallbacks<Integer> mvpModelCallbacks) {
        ServiceGenerator.getOldService(RestCoreApi.class).getSkuDelayTime(skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        mvpModelCallbacks.onSuccess(integer);
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        // The caller's callbacks are not told about server exceptions, and errors
                        // are handled the same way below.
                        super.onException(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // One container holds every request, so destroy disposes all of them.
                        if (mDisposable == null || mDisposable.isDisposed()) {
                            mDisposable = new CompositeDisposable();
                        }
                        mDisposable.add(d);
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    public void destroy() {
        if( null != mDisposable){
            // Cancels pending requests. The next subscription builds a fresh container.
            mDisposable.dispose();
        }
    }

}
