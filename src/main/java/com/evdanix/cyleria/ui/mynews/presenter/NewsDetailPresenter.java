/*
 * Sends the read request for a single message id through MyNewsModelImpl. All three callbacks are
 * empty and readMessage2 returns null, so readMessage always returns null and nothing comes back
 * to the view.
 */
package com.evdanix.cyleria.ui.mynews.presenter;

import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.cyleria.ui.mynews.model.MyNewsModelImpl;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class NewsDetailPresenter
{
    /**
     * detachView clears this field, but no callback here uses it.
     */
    com.evdanix.cyleria.ui.mynews.view.NewsDetailView view;
    private MyNewsModelImpl model;

    public NewsDetailPresenter(com.evdanix.cyleria.ui.mynews.view.NewsDetailView view)
    {
        this.view = view;
        model = new MyNewsModelImpl();
    }

    public MyNewsBean readMessage(int mId)
    {
        return model.readMessage2(mId, new MVPModelCallbacks<MyNewsBean>(){
            @Override
            public void onSuccess(MyNewsBean myNewsBean)
            {

            }

            @Override
            public void onError(Throwable throwable)
            {

            }

            @Override
            public void onException(BaseModel baseModel)
            {

            }
        });
    }

    public void detachView(){
        view = null;
    }
}
