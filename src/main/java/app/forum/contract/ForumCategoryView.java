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
}
