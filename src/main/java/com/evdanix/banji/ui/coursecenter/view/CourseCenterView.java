package com.evdanix.banji.ui.coursecenter.view;

/** The course centre page (CourseCenterFragment): its head's mock exam entry, shown when the class has mock exams. */
public interface CourseCenterView {
    void setMockExamState(int visibility);
}
