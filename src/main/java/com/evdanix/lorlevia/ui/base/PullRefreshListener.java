package com.evdanix.lorlevia.ui.base;

/** Told when a MyMainNLPullRefreshView is pulled to refresh. */
public interface PullRefreshListener {
    void onRefresh(MyMainNLPullRefreshView view);
}
