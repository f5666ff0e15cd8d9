/*
 * Requests one page of the user's collected items from the CommunityApi service built by
 * ServiceGenerator. The response is passed through RxSchedulers.compose and then to a
 * BaseObserver. Each outcome (success, error or server exception) is forwarded to the caller's
 * callback.
 */
package com.evdanix.community.ui.replay.collect.model;

import com.evdanix.community.entity.CollectBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import app.community.CommunityApi;

public class CollectModel {

    /**
     * curpage, pagenum, uid and ut go to getMyCollects in that order. The result reaches the
     * caller only through the callback, never as a return value.
     */
    public void loadCollects(int curpage, int pagenum, long uid, int ut, final MVPModelCallbacks<List<CollectBean>> callback){
        ServiceGenerator.getBBSService(CommunityApi.class).getMyCollects(curpage, pagenum, uid, ut)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<CollectBean>>() {
                    @Override
                    protected void onSuccess(List<CollectBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so BaseObserver handles the error before the callback
                        // receives it. onException follows the same order.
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
