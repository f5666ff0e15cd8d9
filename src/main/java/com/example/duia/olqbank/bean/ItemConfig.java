/*
 * Row of ti_item_config, mapped by field name; parent_id points at another item's id, and is_leaf
 * is kept as a plain int.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_item_config")
public class ItemConfig implements Serializable {
    private int id;
    private int is_leaf;
    private int sku_id;

    private int parent_id;

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Returns the stored int with no conversion to boolean.
     */
    public int getIs_leaf() {
        return is_leaf;
    }

    private String item_name;

    public String getItem_name() {
        return item_name;
    }

    private String subject_name;

    public String getSubject_name() {
        return subject_name;
    }
}
