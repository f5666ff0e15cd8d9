/*
 * Contract for a report-detail screen: it receives a possibly null class learning report and a
 * duration.
 */
package com.evdanix.cyleria.ui_new.report.view;

import com.evdanix.cyleria.entity.ClassLearnReportBean;

import org.jetbrains.annotations.Nullable;

public interface ReportDetailView {
    void showReport(@Nullable ClassLearnReportBean classLearnReportBean);
    void showDuration(long duration);
}
