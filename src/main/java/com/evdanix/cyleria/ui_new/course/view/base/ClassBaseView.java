package com.evdanix.cyleria.ui_new.course.view.base;

import com.evdanix.cyleria.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页面对外提供方法
 */
public interface ClassBaseView {

    /**
     * 有章节课程过来
     * @param data
     * @param code
     */
    void showChapters(List<ChapterBean> data, int code);

    /**
     * 直播中红点提醒
     */
    void showLivingRedDialog(ArrayList<String> trials);

    /**
     * 展示loading对话框
     */
    void showProgress();
    /**
     * 获取数据为空
     */
    void showEmpty();
    /**
     * 无网络
     */
    void showNetworkError();
    /**
     * 隐藏loading对话框
     */
    void hideProgress();
}
