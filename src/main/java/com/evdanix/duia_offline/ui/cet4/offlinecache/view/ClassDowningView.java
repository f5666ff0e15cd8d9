/*
 * Callbacks for the in-progress downloads screen: show ClassDowningBean lists, run the edit-mode
 * actions, and show or hide a progress indicator.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;

import java.util.List;

/**
 * 缓存正在下载页面
 */
public interface ClassDowningView {
    void showData(List<ClassDowningBean> data);

    void exitEditMode();

    void enterEditMode();

    void selectAll();

    void deleteSelected();
    void showProgress();
    void hideProgress();
}
