/*
 * Row of ti_title_exampoint pairing a title id with an exampoint id; it has no accessors.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_title_exampoint")
public class TitleExampoint implements Serializable {
    private int id;
    private int title_id;
    private int ep_id;

}
