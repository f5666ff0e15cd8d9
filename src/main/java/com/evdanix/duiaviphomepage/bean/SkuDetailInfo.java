package com.evdanix.duiaviphomepage.bean;

/**
 * Details of one exam (SKU) from common/getSkuDetail; the VIP homepage shows its name.
 */
public class SkuDetailInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
