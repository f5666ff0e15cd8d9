/*
 * Row of ti_title, filled by field name. It holds a title's text, up to four option texts, its
 * answer letters and analysis. A parent id can tie a sub-title to a parent title, the grouping
 * BmList holds.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_title")
public class Title implements Serializable {
    /**
     * Stored, but it has no accessor here.
     */
    private int paper_id;

    /**
     * Spelled as its column is named, since the mapping goes by field name; renaming the field
     * would break that match.
     */
    private int diffculty_level;

    public int getDiffculty_level() {
        return diffculty_level;
    }

    public void setDiffculty_level(int diffculty_level) {
        this.diffculty_level = diffculty_level;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String des;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    private int type_code;

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    /**
     * Option texts A to D, which can only be read.
     */
    private String itemA;

    public String getItemA() {
        return itemA;
    }

    private String itemB;

    public String getItemB() {
        return itemB;
    }

    private String itemC;

    public String getItemC() {
        return itemC;
    }

    private String itemD;

    public String getItemD() {
        return itemD;
    }

    /**
     * Read only; BmList holds the sub-titles that share one such parent id.
     */
    private int parent_id;

    public int getParent_id() {
        return parent_id;
    }

    /** The letters of the right options of a choice title ("A", "AC"; "A" true, "B" false). */
    private String answer;

    public String getAnswer() {
        return answer;
    }

    /** The title's analysis, shown once it is answered. */
    private String analysis;

    public String getAnalysis() {
        return analysis;
    }
}
