/*
 * Describes one e-book offer: the entry id, activityId, an int money amount, the name and the
 * e-book picture address. Each field has a plain getter and setter.
 */
package com.evdanix.integral.entity;

public class IntegralHotBooksEntity {

    private int id;
    private int activityId;
    private int money;
    private String name;
    /**
     * The accessors are geteBookPicUrl and seteBookPicUrl, which keep the lower-case e.
     */
    private String eBookPicUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String geteBookPicUrl() {
        return eBookPicUrl;
    }

    public void seteBookPicUrl(String eBookPicUrl) {
        this.eBookPicUrl = eBookPicUrl;
    }
}
