/*
 * Carries a QR management response as a state code and two text fields; ScanQRModel.scanQRManager
 * compares state to QR_SUCCESS to choose the code it passes to its callback.
 */
package com.evdanix.lorlevia.me.bean;

public class ScanQRManagerEntity {

    private int state;
    private String resInfo;
    private String stateInfo;

    /**
     * ScanQRModel compares state only to QR_SUCCESS, so a state of -1, -100, -200 or any other
     * non-zero value takes its failure branch.
     */
    public static int QR_FAILURE = -1;
    public static int QR_SUCCESS = 0;
    public static int QR_EXCEPTION = -100;
    public static int QR_MISS = -200;


    public int getState() {
        return state;
    }

    public String getResInfo() {
        return resInfo;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    @Override
    public String toString() {
        return "ScanQRManagerEntity{" +
                "state=" + state +
                ", resInfo='" + resInfo + '\'' +
                ", stateInfo='" + stateInfo + '\'' +
                '}';
    }

}
