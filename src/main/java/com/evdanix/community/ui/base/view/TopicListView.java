/*
 * Callbacks a topic list screen implements for failures, a count, refresh state and a loading
 * indicator.
 */
package com.evdanix.community.ui.base.view;

import com.evdanix.tool_core.net.BaseModel;

public interface TopicListView {
    void onError(Throwable e);

    void onException(BaseModel model);

    void showCount(int incr);

    void setRefreshing(boolean b);

    void showLoading();
}
