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

    // SendTopicPresenter reports under the posting screens' names (TopicView), handed on here.

    @Override
    default void onSendTopicSuccess() {
        onPublishSuccess();
    }

    @Override
    default void onReplySuccess() {
        onPublishSuccess();
    }

    @Override
    default void onReplyFailure() {
        onPublishError();
    }

    @Override
    default void onSendTopicError(@NotNull Throwable e) {
        onPublishError();
    }

    @Override
    default void onUploadError(@NotNull Throwable e) {
        onPublishError();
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
