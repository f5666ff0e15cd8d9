package com.evdanix.duia_offline.ui.offlinecache.view;

/**
 * 编辑模式的回调点击事件
 */
public interface EditActionCallback {
    //退出编辑模式
    void exitEditMode();
    //删除选中内容
    void deleteSelected();
    //全选
    void selectAll();
    //进入编辑模式
    void enterEditMode();
}
