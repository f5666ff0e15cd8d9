/*
 * Row of the second_exampoint table, filled by field name; only diamond_number and exampoint_id
 * can be read, and only exampoint_id can also be set.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "second_exampoint")
public class SecondExampoint implements Serializable {
    private int id;
    private int exampoint_parentid;
    private int sku_id;
    private int subject_code;

    private int diamond_number;

    public int getDiamond_number() {
        return diamond_number;
    }

    private int exampoint_id;

    public int getExampoint_id() {
        return exampoint_id;
    }

    public void setExampoint_id(int exampoint_id) {
        this.exampoint_id = exampoint_id;
    }
}
