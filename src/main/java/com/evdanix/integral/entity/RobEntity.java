/*
 * Holds a money amount as a double and an int status code, each set and read through plain
 * accessors and starting at 0.
 */
package com.evdanix.integral.entity;

public class RobEntity {

    private double money;
    /**
     * No status values are defined here; callers decide what each int means.
     */
    private int robRedPackageStatus;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getRobRedPackageStatus() {
        return robRedPackageStatus;
    }

    public void setRobRedPackageStatus(int robRedPackageStatus) {
        this.robRedPackageStatus = robRedPackageStatus;
    }
}
