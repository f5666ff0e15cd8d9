/*
 * Operations a topic list screen offers for refreshing, paging, selection, dialogs, errors and
 * empty hints.
 */
package app.forum.contract;

import app.common.base.BaseView;

public interface ForumListView extends BaseView {
    void setRefreshing(boolean isRefreshing);
    void showTopicList();
    void showDialog();
    void refreshList();
    void loadMore();
    void onError();
    void showEmptyHint();
    void onTopicSelected();
}
