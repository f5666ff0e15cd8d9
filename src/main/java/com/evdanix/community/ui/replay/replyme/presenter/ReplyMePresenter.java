/*
 * Connects a ReplyMeView to a ReplyMeModel. loadReplies forwards its paging arguments to the
 * model, and each callback outcome goes unchanged to the view method of the same name.
 */
package com.evdanix.community.ui.replay.replyme.presenter;

import com.evdanix.community.ui.replay.replyme.model.ReplyMeModel;
import com.evdanix.community.ui.replay.replyme.view.ReplyMeView;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class ReplyMePresenter {

    private ReplyMeModel model;
    private ReplyMeView view;

    /**
     * The presenter builds and owns its model. The view must stay valid for as long as a load can
     * still call back.
     */
    public ReplyMePresenter(ReplyMeView view) {
        this.view = view;
        model = new ReplyMeModel();
    }

    public void loadReplies(long lastId, long uid, int pageSize, int userType){
        model.loadReplies(lastId, uid, pageSize, userType, new MVPModelCallbacks<List<ReplyMeBean>>() {
            @Override
            public void onSuccess(List<ReplyMeBean> list) {
                view.onSuccess(list);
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
