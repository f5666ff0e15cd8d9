package com.evdanix.mock.entity;

/**
 * One exam of an open mock contest: a class mock exam with the user's sign-up (isAppointment 1) and the count signed up.
 */
public class ClassMockExam extends ClassMockExamsBean {
    private int isAppointment;
    private int appointmentNum;

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }
}
