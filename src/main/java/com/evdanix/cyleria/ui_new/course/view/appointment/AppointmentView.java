/*
 * Callback receiving a class's interview state for display on screen.
 */
package com.evdanix.cyleria.ui_new.course.view.appointment;

import com.evdanix.cyleria.entity.ClassInterViewBean;

public interface AppointmentView {
    void showAppointmentState(ClassInterViewBean classInterViewBean);
}
