/*
 * Pairs an int sku id and a name with a select flag that starts false; SkuGroupEntity keeps a list
 * of these as its items.
 */
package com.evdanix.integral.entity;

public class SkuEntity {

    private int skuId;
    private String name;
    private boolean select;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
