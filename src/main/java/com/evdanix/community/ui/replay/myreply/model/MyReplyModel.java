/*
 * Fetches one page of MyReplyBean records for a uid from the CommunityApi service and passes the
 * result to the caller's MVPModelCallbacks. The outcome is one of three: the page list, the
 * Throwable from a failed request, or the BaseModel from an exception response.
 */
package com.evdanix.community.ui.replay.myreply.model;

import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.community.CommunityApi;

import java.util.List;

public class MyReplyModel {
    /**
     * lastId is the paging cursor and pageSize is the page length. Both go unchanged to
     * getMyReplies, and the result reaches the caller only through callback, never as a return
     * value.
     */
    public void loadReplies(long lastId, long uid, int pageSize, int userType, final MVPModelCallbacks<List<MyReplyBean>> callback){
        ServiceGenerator.getBBSService(CommunityApi.class).getMyReplies(lastId, uid, pageSize, userType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MyReplyBean>>() {
                    @Override
                    protected void onSuccess(List<MyReplyBean> myReplyBeans) {
                        callback.onSuccess(myReplyBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs before the error is forwarded, and
                        // onException below keeps the same order.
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
