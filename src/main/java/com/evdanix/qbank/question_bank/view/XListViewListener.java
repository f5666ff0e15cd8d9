package com.evdanix.qbank.question_bank.view;

/** What an {@link XListView} tells its screen: pulled down to refresh, or up to load more. */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
