package com.evdanix.cyleria.ui_new.course.view.base;

/**
 * 课程页显示和其他页交互
 */
public interface ClassBaseInteraction {
    /**
     * 重新请求接口
     */
    void RequestInterfaceAgain();

    /**
     * 折叠比例变化
     */

    void onScrollFraction(float fraction);

    /**
     * 页面恢复时刷新
     */
    void onResumeRefresh();

    /**
     * 首次进入时显示引导
     */
    void showFirstGuide();

    /**
     * 有章节课程过来
     */
    void onChaptersLoaded();

}
