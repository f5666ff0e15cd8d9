/*
 * Records one change to a wallet: an id, a change time as a long, a money amount as a double, a
 * remark, and int status and type codes.
 */
package com.evdanix.integral.entity;

public class WalletChangeRecordVo {

    private int id;
    /**
     * Its unit and epoch are not fixed by this class.
     */
    private long changeTime;
    /**
     * A double, while UserWalletVo keeps money as a float, so values copied between them can lose
     * precision.
     */
    private double money;
    private String remark;
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
