/*
 * Declares what an offline-cache screen implements: switching tabs, the four edit-mode actions,
 * and rendering the finished and downloading TextDownBean lists separately.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

/**
 * 管理view
 */
public interface OfflineCacheView {
    void setCurrentTab(int position);
    //退出编辑模式
    void exitEditMode();

    //删除缓存内容
    void deleteSelected();

    //全选
    void selectAll();

    //进入编辑模式
    void enterEditMode();

    //显示完成的任务
    void showFinishedList(List<TextDownBean> downBeans);
    //显示下载中的任务
    void showDownloadingList(List<TextDownBean> downBeans);

}
