package com.evdanix.banji.ui.schedule.view;

import com.evdanix.banji.entity.ClassInterViewBean;

/** A class screen that shows the class's interview booking (none, open to book, booked). */
public interface ClassInterviewView {
    void setClassInterViewBt(ClassInterViewBean bean);
}
