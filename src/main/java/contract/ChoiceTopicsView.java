package contract;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.TopicListView;

import java.util.List;

/**
 * The community's choice-topics screen (ChoicePasteActivity) as its presenter drives it: the topics of a page
 * (load type 0 first page, 1 refresh, 2 more), the end of a refresh or of a page load (true: no more pages).
 * The presenter's showState/showLoadMore/hideLoading and the list view's setRefreshing/showLoading are the
 * same calls under the names the screen gives them.
 */
public interface ChoiceTopicsView extends TopicListView {
    void showTopics(List<HomePageTopicsBean> topics, int loadType);

    void finishRefresh();

    void finishLoadMore(boolean noMore);

    default void showState(int state) {
        showCount(state);
    }

    default void showLoadMore(boolean noMore) {
        finishLoadMore(noMore);
    }

    default void hideLoading() {
        finishRefresh();
    }

    @Override
    default void setRefreshing(boolean noMore) {
        finishLoadMore(noMore);
    }

    @Override
    default void showLoading() {
        finishRefresh();
    }
}
