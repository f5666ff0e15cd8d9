/*
 * Declares what a topic detail screen asks of its presenter: loading full topic content from
 * several sources, each reporting through an optional completion listener, and reporting that a
 * topic was viewed. Page state handling comes from PageStateView. DefaultImpls forwards the
 * server-load call and fills in a null listener when that argument is left out.
 */
package com.evdanix.duiba.luntan.topicdetail.precenter;

import com.evdanix.duiba.base_core.http.OnCompleteListenner;
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.base.PageStateView;

public interface TopicDetailPresenter extends PageStateView {
    void getTopicDetailAllContent(@Nullable OnCompleteListenner<TopicDetailAllContent> onCompleteListenner);

    void getTopicDetailAllContentByWeb(@Nullable OnCompleteListenner<TopicDetailAllContent> onCompleteListenner);

    void reportTopicView(long topicId, @NotNull String topicTitle, int status);

    void getLiaoYiLiaoTopicDetailAllContentByServer(@Nullable OnCompleteListenner<TopicDetailAllContent> onCompleteListenner);


    final class DefaultImpls {
        public static void getLiaoYiLiaoTopicDetailAllContentByServer$default(TopicDetailPresenter topicDetailPresenter, OnCompleteListenner listener, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiaoYiLiaoTopicDetailAllContentByServer");
            }
            // Bit 1 of mask marks the listener as omitted, so it becomes null; mask 1 passes null,
            // while mask 0 passes the given listener.
            if ((mask & 1) != 0) {
                listener = null;
            }
            topicDetailPresenter.getLiaoYiLiaoTopicDetailAllContentByServer(listener);
        }
    }
}
