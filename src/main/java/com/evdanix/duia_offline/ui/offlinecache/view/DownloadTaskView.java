/*
 * Declares the callbacks a download-task screen implements: showing or hiding loading, entering,
 * acting in and leaving edit mode, and rendering a list of TextDownTaskInfo tasks.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

/**
 * 下载任务管理view
 */
public interface DownloadTaskView {
    //显示进度条
    void showLoading();
    //隐藏进度条
    void hideLoading();
    //退出编辑模式
    void exitEditMode();
    //删除选中条目
    void deleteSelected();
    //全选
    void selectAll();
    //进入编辑模式
    void enterEditMode();

    void showTaskInfos(List<TextDownTaskInfo> taskInfos);
}
