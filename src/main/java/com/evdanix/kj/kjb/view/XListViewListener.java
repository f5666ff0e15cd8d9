package com.evdanix.kj.kjb.view;

/** What an {@link EveryPracticeListView} tells its screen: pulled down to refresh, or up to load more. */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
