/*
 * Row of ti_title_item, tied to a title by title_id; its answer, item name, loan type and price
 * are read only, with the price as a double.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_title_item")
public class Title_item implements Serializable {
    private int id;
    private int title_id;

    private String answer;

    public String getAnswer() {
        return answer;
    }

    private String item_name;

    public String getItem_name() {
        return item_name;
    }

    private String loan_type;

    public String getLoan_type() {
        return loan_type;
    }

    private double price;

    public double getPrice() {
        return price;
    }
}
