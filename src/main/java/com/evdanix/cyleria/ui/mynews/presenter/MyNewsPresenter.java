/*
 * Connects MyNewsActivity, seen through MyNewsView, to MyNewsModelImpl. Each public method starts
 * one request, and its callback tells the view what happened. Once detachView has set view to
 * null, loadMessages and every callback that touches the view return early. As a result, responses
 * that arrive after the screen is destroyed are dropped.
 */
package com.evdanix.cyleria.ui.mynews.presenter;

import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.cyleria.ui.mynews.model.MyNewsModelImpl;
import com.evdanix.cyleria.ui.mynews.view.MyNewsView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MyNewsPresenter
{
    private MyNewsView view;
    private MyNewsModelImpl model;
    /**
     * Holds only the page from the latest loadMessages call. It is cleared before each request, so
     * pages never build up here. The activity keeps its own running list.
     */
    private List<MyNewsBean> newsList;

    public MyNewsPresenter(MyNewsView view)
    {
        this.view = view;
        model = new MyNewsModelImpl();
        newsList = new ArrayList<>();
    }

    public void loadMessages(int page, int uId)
    {
        if (view == null)
        {
            return;
        }
        // Clearing happens before the request, so a failed request leaves this list empty.
        newsList.clear();
        model.getAllMessages(page, uId, new MVPModelCallbacks<List<MyNewsBean>>()
        {
            @Override
            public void onSuccess(List<MyNewsBean> myNewsBeans)
            {
                if (view == null)
                {
                    return;
                }
                // State 1 is set before showMessages so that showMessages can override it. For
                // example, an empty first page arrives: state 1 is set, then showMessages sees no
                // items while pageIndex is 1 and switches to state 2.
                view.setLoadingLayoutState(1);
                newsList.addAll(myNewsBeans);
                view.showMessages(newsList);
                // Called on every outcome so the load-more indicator always stops.
                view.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable)
            {
                if (view == null)
                {
                    return;
                }
                // Errors and exceptions are treated the same way. Both set state 3 and leave the
                // view's list untouched.
                view.setLoadingLayoutState(3);
                view.finishRefresh();
            }

            @Override
            public void onException(BaseModel baseModel)
            {
                if (view == null)
                {
                    return;
                }
                view.setLoadingLayoutState(3);
                view.finishRefresh();
            }
        });

    }

    public void markAllRead(int uId)
    {
        model.readAllMessage2(uId, new MVPModelCallbacks()
        {
            @Override
            public void onSuccess(Object result)
            {
                if (view == null)
                {
                    return;
                }
                // The view is told only after the server succeeds. If the request fails, the view
                // stays as it was.
                view.onAllMarkedRead();
            }

            @Override
            public void onError(Throwable t)
            {
            }

            @Override
            public void onException(BaseModel baseModel)
            {
            }
        });

    }

    public void deleteAllMessage(int uid)
    {
        model.deleteAllMessage(uid, new MVPModelCallbacks()
        {
            @Override
            public void onSuccess(Object result)
            {
                if (view == null)
                {
                    return;
                }
                // Only a successful delete makes the activity clear its local list.
                view.onMessagesCleared();
            }

            @Override
            public void onError(Throwable t)
            {
            }

            @Override
            public void onException(BaseModel baseModel)
            {
            }
        });
    }

    public void detachView()
    {
        // Called from the activity's onDestroy. Any callback that arrives later sees null and does
        // nothing.
        view = null;
    }
}
