/*
 * Category chooser view that also tracks an unsent draft and the sent state.
 */
package app.forum.contract;

public interface ForumDraftView extends ForumCategoryView {

    boolean hasDraft();

    void clearDraft();
    void showSendSuccess();
}
