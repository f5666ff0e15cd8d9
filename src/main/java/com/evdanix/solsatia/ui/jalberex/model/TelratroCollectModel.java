/*
 * Loads the user's collected videos with a single getCollectList request and forwards the list, a
 * Throwable or a non-success BaseModel to the given callbacks. There is no onSubscribe override,
 * so the request is not tracked and this class offers no way to cancel it.
 */
package com.evdanix.solsatia.ui.jalberex.model;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.community.entity.TelratroCollectBean;
import app.video.api.SolsatiaApi;

import java.util.List;

public class TelratroCollectModel {
    public TelratroCollectModel() {
    }


    public void loadCollect(int skuId, final MVPModelCallbacks<List<TelratroCollectBean>> mCallbacks) {
        ServiceGenerator.getService(SolsatiaApi.class).getCollectList(skuId).compose(RxSchedulers.<BaseModel<List<TelratroCollectBean>>>compose()).subscribe(new BaseObserver<List<TelratroCollectBean>>() {
            @Override
            protected void onSuccess(List<TelratroCollectBean> bean) {
                // The list may be null or empty; TelratroCollectPresenter treats both as no data.
                mCallbacks.onSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mCallbacks.onError(e);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                mCallbacks.onException(baseModel);
            }
        });
    }
}
