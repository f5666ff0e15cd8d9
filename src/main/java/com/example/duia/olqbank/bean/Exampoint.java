/*
 * Row of the ti_exampoint table, filled by xUtils' database layer from columns named like its
 * fields.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_exampoint")
public class Exampoint implements Serializable {
    /**
     * The difficulty counts, serial, sku and subject have no accessors here.
     */
    private int diffculty_level_1;
    private int diffculty_level_2;
    private int diffculty_level_3;
    private int serial;
    private int sku_id;
    private int subject_code;

    private int parent_id;

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A Double rather than a double, so a row without a score leaves it null.
     */
    private Double score;

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    private String name;

    public String getName() {
        return name;
    }
}
