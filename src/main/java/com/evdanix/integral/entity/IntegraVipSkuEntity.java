package com.evdanix.integral.entity;

public class IntegraVipSkuEntity {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
