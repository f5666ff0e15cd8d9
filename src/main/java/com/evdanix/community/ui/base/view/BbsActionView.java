/*
 * Callbacks a screen implements so BbsActionPresenter can report finished actions and exception
 * messages.
 */
package com.evdanix.community.ui.base.view;

public interface BbsActionView {
    void onLikeSuccess();

    void onCollectSuccess();

    void showErrorMessage(String stateInfo);

    void onSubmitSuccess();

    void onReplySuccess();

    void showPraiseCount(int praiseCount);
}
