/*
 * The four edit-mode commands on their own: enter, exit, select all and delete the selection.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

/**
 * 编辑模式相关接口
 */
public interface EditModeView {
    void exitEditMode();

    void enterEditMode();

    void selectAll();

    void deleteSelected();

}
