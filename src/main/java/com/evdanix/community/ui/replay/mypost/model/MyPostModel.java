/*
 * Fetches a user's topics and same-question lists from CommunityApi through ServiceGenerator's BBS
 * service and applies RxSchedulers.compose() to each request. The results are handed to the
 * caller's MVPModelCallbacks. Both methods follow the same shape: a BaseObserver forwards data
 * from onSuccess. Its onError and onException first run the BaseObserver behaviour through super,
 * then forward to the callbacks. Each call subscribes as soon as it is made and returns nothing to
 * the caller.
 */
package com.evdanix.community.ui.replay.mypost.model;

import app.community.CommunityApi;
import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

public class MyPostModel {

    /**
     * Arguments go to getMyTopics in the order userId, pageNum, classId, pageSize, userType, which
     * differs from this method's own parameter order.
     */
    public void requestPosts(long userId, int pageNum, long classId, int pageSize, int userType, final MVPModelCallbacks<List<MyPostBean>> callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getMyTopics(userId, pageNum, classId, pageSize, userType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MyPostBean>>() {
                    @Override
                    protected void onSuccess(List<MyPostBean> myPostBeans) {
                        callbacks.onSuccess(myPostBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first, so BaseObserver's own error handling happens before
                        // the caller is told.
                        super.onError(t);
                        callbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }
                });
    }

    /**
     * Unlike requestPosts, this request takes no page size, only the page index and the bbsId.
     */
    public void requestSameQuestions(long userId, long bbsId, int pageIndex, final MVPModelCallbacks<List<MySameQuestionBean>> callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getMySameQuestions(userId,bbsId,pageIndex)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MySameQuestionBean>>() {
                    @Override
                    protected void onSuccess(List<MySameQuestionBean> mySameQuestionBeans) {
                        callbacks.onSuccess(mySameQuestionBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }
                });
    }
}
