/*
 * Groups a list of SkuEntity items under an id, a name and its own select flag; nothing here ties
 * the group's flag to its items' flags.
 */
package com.evdanix.integral.entity;

import java.util.List;

public class SkuGroupEntity {

    private int id;
    private String name;
    private boolean select;
    /**
     * Starts null until set; the getter returns the same list object, so changes made through it
     * show in the group.
     */
    private List<SkuEntity> duiaSkus;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<SkuEntity> getDuiaSkus() {
        return duiaSkus;
    }

    public void setDuiaSkus(List<SkuEntity> duiaSkus) {
        this.duiaSkus = duiaSkus;
    }
}
