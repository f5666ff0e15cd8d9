package v2;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.ErrorView;

import java.util.List;

/**
 * A sub-forum's home (SytaRiaHomeActivity) as its presenter drives it: the pinned topics, the topics of a page
 * (load type 0 first page, 1 refresh, 2 more), the end of a refresh or of a page load (true: no more pages).
 * The presenter's showSubTopics/setRefreshing/showLoading are the same calls under the screen's names.
 */
public interface ForumHomeView extends ErrorView {
    void showTopTopics(List<HomePageTopicsBean> topics);

    void showHomeTopics(List<HomePageTopicsBean> topics, int loadType);

    void finishRefresh();

    void finishLoadMore(boolean noMore);

    default void showSubTopics(List<HomePageTopicsBean> topics, int loadType) {
        showHomeTopics(topics, loadType);
    }

    default void setRefreshing(boolean noMore) {
        finishLoadMore(noMore);
    }

    default void showLoading() {
        finishRefresh();
    }
}
