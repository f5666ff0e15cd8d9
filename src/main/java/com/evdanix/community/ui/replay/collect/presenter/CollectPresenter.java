/*
 * Connects a CollectView to a CollectModel. loadCollects passes the paging and user arguments to
 * the model, then relays the success, error or exception result unchanged to the view.
 */
package com.evdanix.community.ui.replay.collect.presenter;

import com.evdanix.community.entity.CollectBean;
import com.evdanix.community.ui.replay.collect.model.CollectModel;
import com.evdanix.community.ui.replay.collect.view.CollectView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class CollectPresenter {

    private CollectModel model;

    private CollectView view;

    /**
     * Each presenter creates its own model. The view must be non-null, because every callback
     * calls it without a check.
     */
    public CollectPresenter(CollectView view){
        this.view = view;
        model =new CollectModel();
    }

    /**
     * Arguments are passed to the model as given. The presenter adds no paging checks or caching
     * of its own.
     */
    public void loadCollects(int curpage, int pagenum, long uid, int ut){
        model.loadCollects(curpage, pagenum, uid, ut, new MVPModelCallbacks<List<CollectBean>>() {
            @Override
            public void onSuccess(List<CollectBean> data) {
                view.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onException(BaseModel e) {
                view.onException(e);
            }
        });
    }
}
