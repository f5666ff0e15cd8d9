package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_title_item")
public class Title_item implements Serializable {
    private int id;
    private int title_id;

}
