/*
 * Connects a MyReplyView to a MyReplyModel. loadReplies passes its paging arguments straight to
 * the model, and each of the three callback outcomes goes unchanged to the view method of the same
 * name.
 */
package com.evdanix.community.ui.replay.myreply.presenter;

import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.community.ui.replay.myreply.model.MyReplyModel;
import com.evdanix.community.ui.replay.myreply.view.MyReplyView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class MyReplyPresenter {

    private MyReplyModel model;
    private MyReplyView view;

    /**
     * Each presenter creates and owns its own model. The view is kept for the presenter's whole
     * lifetime and must be non-null whenever a callback arrives.
     */
    public MyReplyPresenter(MyReplyView view) {
        this.view = view;
        model = new MyReplyModel();
    }

    public void loadReplies(long lastId, long uid, int pageSize, int userType){
        model.loadReplies(lastId, uid, pageSize, userType, new MVPModelCallbacks<List<MyReplyBean>>() {
            @Override
            public void onSuccess(List<MyReplyBean> myReplyBeans) {
                view.onSuccess(myReplyBeans);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.onException(baseModel);
            }
        });
    }
}
