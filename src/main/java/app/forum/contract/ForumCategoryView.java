package app.forum.contract;

import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.common.base.BaseView;
import contract.TopicView;

public interface ForumCategoryView extends BaseView, TopicView {
    /**
     * The list is declared non-null. showEmptyCategories covers the case with nothing to show.
     */
    void showCategories(@NotNull List<TopicCates> topicCates);
    void showEmptyCategories();
    void onPublishError();
    void onPublishSuccess();

    // SendTopicPresenter reports under the posting screens' names (TopicView), handed on here. The chooser's
    // onPublishError body is what ends a publish that went out (it tells the send screen the topic is sent,
    // clears the picture and audio cache and closes); its onPublishSuccess only lets the button send again,
    // which is what a publish that failed needs.

    @Override
    default void onSendTopicSuccess() {
        onPublishError();
    }

    @Override
    default void onReplySuccess() {
        onPublishError();
    }

    @Override
    default void onReplyFailure() {
        onPublishSuccess();
    }

    @Override
    default void onSendTopicError(@NotNull Throwable e) {
        onPublishSuccess();
    }

    @Override
    default void onUploadError(@NotNull Throwable e) {
        onPublishSuccess();
    }

    // TopicView's own defaults, restated here: a Kotlin class implementing this Java interface would call them
    // through a ForumCategoryView$DefaultImpls class that Java interfaces do not have.

    @Override
    default void onSendSuccess() {
        onReplySuccess();
    }

    @Override
    default void onSendFailed() {
        onReplyFailure();
    }

    @Override
    default void onTopicCatesFailed() {
        onLoadCatesError(new Throwable("topic categories failed"));
    }

    @Override
    default void showTopicCates(@NotNull List<TopicCates> cates) {
        onTopicCatesLoaded(new java.util.ArrayList<>(cates));
    }

    @Override
    default void onLoadCatesError(@NotNull Throwable e) {
        showEmptyCategories();
    }

    @Override
    default void onTopicCatesLoaded(@NotNull List<TopicCates> cates) {
        showCategories(cates);
    }

    @NotNull
    @Override
    default android.content.Context getViewContext() {
        return getContext2();
    }

    @Override
    default void showSubmitLoading() {
        onAttach2();
    }

    @Override
    default void hideSubmitLoading() {
        onDetach2();
    }
}
