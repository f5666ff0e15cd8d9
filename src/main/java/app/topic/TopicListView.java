/*
 * View for a paged topic list that shows topics per page, a page number and an empty state. It
 * accepts RxJava Disposables from callers and reports errors through the inherited toast view.
 */
package app.topic;

import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.base.ToastErrorView;

public interface TopicListView extends ToastErrorView {
    void showEmpty();
    void addDisposable(@NotNull Disposable disposable);

    void showPage(int page);

    /**
     * Topics may be null, paired with the page they belong to.
     */
    void showTopics(int mCurrentPage, @Nullable List<? extends TopicGeneral> topics);

    void hideLoading();
}
