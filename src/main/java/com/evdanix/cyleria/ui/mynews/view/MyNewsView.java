/*
 * Calls MyNewsPresenter makes to drive the message list screen. MyNewsActivity implements them and
 * passes load states as plain ints.
 */
package com.evdanix.cyleria.ui.mynews.view;

import com.evdanix.cyleria.entity.MyNewsBean;

import java.util.List;

public interface MyNewsView
{
    void showMessages(List<MyNewsBean> newsBeans);

    void openNewsDetail(MyNewsBean newsBean);


    void onAllMarkedRead();

    void onMessagesCleared();

    void setLoadingLayoutState(int state);

    void showClearDialog();

    void finishRefresh();
}
