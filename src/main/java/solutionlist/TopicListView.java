package solutionlist;

import com.evdanix.community.entity.HomePageTopicsBean;

import java.util.List;

/**
 * The community's solution list (SolutionActivity) as its presenter drives it: a topic list that is given the
 * topics of a page (load mode 0 first page, 1 refresh, 2 more).
 */
public interface TopicListView extends com.evdanix.community.ui.base.view.TopicListView {
    void showTopics(List<HomePageTopicsBean> topics, int loadMode);
}
