/*
 * Declares one callback that acts on a forum post action, given an action id, two long ids and a
 * non-null RxAppCompatActivity.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 论坛处理发帖相关的操作
 **/
public interface TopicPostActionHandler {
    void handlePostAction(final int actionId, final long actualCtrlUserId, final long minTopicId,@NotNull final RxAppCompatActivity context);

}
