package com.evdanix.banji.ui.coursecalendar.view;

import java.util.List;

import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.login.core.base.mvp.MvpView;

/** The course calendar screen as its presenter sees it: the month's days with lessons, a day's lessons. */
public interface CourseCalendarView extends MvpView {

    void setCalendarDot(List<Integer> dateList);

    void setCourseListData(List<Lesson> lessons);

    void showNoData();

    void hideNoData();
}
