/*
 * Holds a long id and an int money. The id is a long, unlike the int ids of the neighbouring
 * entities.
 */
package com.evdanix.integral.entity;

public class IntegraVipSkuEntity {

    private long id;
    private int money;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
