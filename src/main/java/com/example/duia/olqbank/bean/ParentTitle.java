/*
 * Row of ti_parent_title; only its type code is readable, since the id has no accessor.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_parent_title")
public class ParentTitle implements Serializable {
    private int id;
    private int type_code;

    public int getType_code() {
        return type_code;
    }

}
