/*
 * Callback the presenter uses to deliver topics, or null on failure.
 */
package com.evdanix.community.ui.banji.view;

import com.evdanix.community.entity.HomePageTopicsBean;

import java.util.List;

public interface BanjiPostsView {

    void showTopics(List<HomePageTopicsBean> topics);
}
