/*
 * Mapped by field name to ti_sku_subject; the id can be read and set, the subject code and name
 * only read, and sku_code has no accessor.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A subject of a sku in the question database. */
@Table(name = "ti_sku_subject")
public class SkuSubject implements Serializable {
    private int id;
    private int sku_code;
    private int subject_code;
    private String subject_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
