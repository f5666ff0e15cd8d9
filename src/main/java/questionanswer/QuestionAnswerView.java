package questionanswer;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.TopicListView;

import java.util.List;

/**
 * The community's question-and-answer list (QuestionAnswerActivity) as its presenter drives it: the topics of a
 * page (load type 0 first page, 1 refresh, 2 more). The presenter's setPageState/finishLoadMore/finishRefresh
 * are the list view's showCount/setRefreshing/showLoading.
 */
public interface QuestionAnswerView extends TopicListView {
    void showTopics(List<HomePageTopicsBean> topics, int loadType);

    default void setPageState(int state) {
        showCount(state);
    }

    default void finishLoadMore(boolean noMore) {
        setRefreshing(noMore);
    }

    default void finishRefresh() {
        showLoading();
    }
}
