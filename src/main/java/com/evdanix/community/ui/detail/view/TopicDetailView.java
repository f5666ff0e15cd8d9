/*
 * Callbacks the topic detail presenter drives for deletion, unlike, server exceptions and a loaded
 * topic, on top of BbsActionView.
 */
package com.evdanix.community.ui.detail.view;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.BbsActionView;
import com.evdanix.tool_core.net.BaseModel;

public interface TopicDetailView extends BbsActionView {


    void onDeleteSuccess(long postId);

    void onException(BaseModel baseModel);

    void showTopicDetail(HomePageTopicsBean item);

    void onUnlikeSuccess(long postId);
}
