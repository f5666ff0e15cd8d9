// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a room member,
// with the time of their request to speak (a number as text) by which the hands-up list is ordered.
package com.bokecc.sskt.bean;

public class User {
    private String requestTime;

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
}
