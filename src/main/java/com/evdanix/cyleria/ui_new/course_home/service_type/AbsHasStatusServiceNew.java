package com.evdanix.cyleria.ui_new.course_home.service_type;

/**
 * 功能描述：我的服务-带状态的服务项. A service the student applies for (dropout, restudy, class
 * change, closing the class, extension, results): whether it is open to the class (isOpen 1) and
 * why not (reason), the state of the student's application (status; 1 shows the state badge) and
 * whether the entry shows an arrow.
 */
public abstract class AbsHasStatusServiceNew extends AbsServiceNew {

    private int status;
    private int isOpen;
    private String reason;
    private boolean rightIcon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }
}
