/*
 * Keeps the TopicListView given at construction; it makes no requests and defines no other
 * behaviour.
 */
package com.evdanix.community.ui.base.presenter;

import com.evdanix.community.ui.base.view.TopicListView;

public class TopicListPresenter {
    private TopicListView view;

    public TopicListPresenter(TopicListView view) {
        this.view = view;
    }
}
