package com.evdanix.cyleria.ui_new.course.view.course;

import com.evdanix.cyleria.entity.ClassLearnReportBean;

/**
 * Header callbacks for the class learning report.
 */
public interface CourseLearnReportView {
    /**
     * 显示 头部 学习报告
     */
    void showLearnReport(ClassLearnReportBean bean);

    /**
     * 打开 学习报告 页面
     */
    void openLearnReport();
}
