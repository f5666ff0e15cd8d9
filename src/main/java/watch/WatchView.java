package watch;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.view.TopicListView;

import java.util.List;

/**
 * The community's "they watch" list (TheyWatchActivity) as its presenter drives it: the topics of a page (load
 * mode 0 first page, 1 refresh, 2 more). The presenter's setLoadStatus/finishLoadMore/finishRefresh are the
 * list view's showCount/setRefreshing/showLoading.
 */
public interface WatchView extends TopicListView {
    void showTopics(List<HomePageTopicsBean> topics, int loadMode);

    default void setLoadStatus(int state) {
        showCount(state);
    }

    default void finishLoadMore(boolean noMore) {
        setRefreshing(noMore);
    }

    default void finishRefresh() {
        showLoading();
    }
}
