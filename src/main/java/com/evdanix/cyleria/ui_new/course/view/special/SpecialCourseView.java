/*
 * Callbacks through which the presenter delivers mock-exam access, class info, share token and
 * pro-up params to the course view, plus loadData to start the class-info request.
 */
package com.evdanix.cyleria.ui_new.course.view.special;

import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;

/**
 * 特质班上方课程信息View
 */
public interface SpecialCourseView  {
    /**
     *  加载数据
     */
    void loadData();

    void onProUpParamLoaded(ProUpParamBean proUpParamBean);

    /**
     * 显示模考按钮
     * @param isVisible 是否显示
     */
    void setMockEntryVisible(boolean isVisible);

    void onClassInfoLoaded(ClassShortInfo info);

    void onShareTokenLoaded(UserReceiveTokenEntity userReceiveTokenEntity);

}
