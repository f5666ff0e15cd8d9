package com.evdanix.duia_offline.ui.offlinecache.view;

/**
 * 编辑模式的操作点击事件
 */
public interface EditActionListener {
    //退出编辑模式
    void exitEditMode();
    //删除缓存内容
    void deleteSelected();
    //全选
    void selectAll();
    //进入编辑模式
    void enterEditMode();
}
