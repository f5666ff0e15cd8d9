/*
 * Contract for a report list screen: tab titles keyed by integer, list items with a position and
 * ordering flags, plus empty-state and loading-done signals.
 */
package com.evdanix.cyleria.ui_new.report.view;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReportView {

    /**
     * 显示标题
     */
    void showTitles(@NotNull HashMap<Integer, String> hashMap);

    /**
     * 显示列表
     */
    void showList(@NotNull List<Object> list, int position, boolean positiveOrder, boolean unReport);

    void emptyView();

    void hideLoading();

}
