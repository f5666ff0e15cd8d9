/*
 * A table-mapped homework subject row with an id, a sku, an order and a name, of which only the id
 * and name have getters.
 */
package com.evdanix.online_qbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "online_homework_subject")
public class OnlineHomeWorkSubject implements Serializable {
    private int id;
    private int sku_id;
    private int subject_order;

    public int getId() {
        return id;
    }

    private String homework_subject_name;

    public String getHomework_subject_name() {
        return homework_subject_name;
    }
}
