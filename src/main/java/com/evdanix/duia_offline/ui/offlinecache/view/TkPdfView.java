package com.evdanix.duia_offline.ui.offlinecache.view;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

/**
 * 错题pdf管理view
 */
public interface TkPdfView {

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


}
