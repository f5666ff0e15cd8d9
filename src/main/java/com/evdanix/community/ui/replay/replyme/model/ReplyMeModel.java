/*
 * Fetches one page of ReplyMeBean records for a uid from the CommunityApi getReplyMeList call. The
 * result goes to the caller's MVPModelCallbacks as the page list, the Throwable from a failed
 * request, or the BaseModel from an exception response.
 */
package com.evdanix.community.ui.replay.replyme.model;

import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.community.CommunityApi;

import java.util.List;

public class ReplyMeModel {
    /**
     * lastId and pageSize are the paging cursor and page length, passed through unchanged. The
     * result arrives only via callback, not as a return value.
     */
    public void loadReplies(long lastId, long uid, int pageSize, int userType, final MVPModelCallbacks<List<ReplyMeBean>> callback){
        ServiceGenerator.getBBSService(CommunityApi.class).getReplyMeList(lastId, uid, pageSize, userType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<ReplyMeBean>>() {
                    @Override
                    protected void onSuccess(List<ReplyMeBean> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs before forwarding, in both onError and
                        // onException.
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
