/*
 * Declares presenter operations for loading a paged, filtered list, starting an order for a sku,
 * refreshing state and recording a play interval; three of them take an Rx lifecycle component.
 */
package com.evdanix.duiabang.sku.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.jetbrains.annotations.NotNull;

public interface SkuPresenter {
    void loadSkuList(int status, int type, int mPage, @NotNull RxFragment rxFragment);
    void startCourseOrder(long sku, @NotNull RxAppCompatActivity context);
    void refreshSkuState(int source, @NotNull RxFragment rxFragment);
    void recordPlayTime(int type, long startTime, long endTime, int courseId, int lessonId);

}
