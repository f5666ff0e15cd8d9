package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * The answer to a points change: isAlert 1 shows details to the user.
 */
public class HomePointsUpdateEntity implements Serializable {
    private int isAlert;
    private String details;

    public int getIsAlert() { return isAlert; }
    public void setIsAlert(int isAlert) { this.isAlert = isAlert; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
}
