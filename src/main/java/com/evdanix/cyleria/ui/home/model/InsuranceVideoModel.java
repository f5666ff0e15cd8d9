/*
 * Requests the video URL list for a SKU and scene and relays each outcome unchanged to the
 * caller's callbacks. No state is kept, so each call starts a new request.
 */
package com.evdanix.cyleria.ui.home.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.ui.home.event.VideoUrlBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 获取保险视频地址
 */
public class InsuranceVideoModel {


    /**
     * skuId and scene are sent with a fixed second argument of 1. The list is forwarded as
     * received, even when empty, and InsuranceJsBridge checks it before use. callbacks must be
     * non-null.
     */
    public void fetchVideoUrls(int skuId,String scene,MVPModelCallbacks<List<VideoUrlBean>> callbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getInsuranceVideoUrl(skuId,1,scene)
                .compose(RxSchedulers.<BaseModel<List<VideoUrlBean>>>compose())
                .subscribe(new BaseObserver<List<VideoUrlBean>>() {

                    @Override
                    protected void onSuccess(List<VideoUrlBean> vid) {
                        callbacks.onSuccess(vid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }

                    // This override only calls super, so subscription handling stays that of
                    // BaseObserver.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

}
