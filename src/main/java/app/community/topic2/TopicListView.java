/*
 * View contract adding one callback that takes a topic list and an overall total.
 */
package app.community.topic2;

import com.evdanix.community.entity.HomePageTopicsBean;

import java.util.List;

public interface TopicListView extends com.evdanix.community.ui.base.view.TopicListView {
    void showTopics(List<HomePageTopicsBean> topics, int total);
}
