/*
 * Mutable holder filled through setters; ReportAdapter reads ifDo for a cell's color and titleId
 * for the tap.
 */
package com.example.duia.olqbank.bean;

/** A title's mark in the report: ifDo -1 not answered, 0 wrong, 1 right. */
public class ReadyPaperMap {
    /**
     * Starts at -1, so a mark that is never set is drawn grey as not answered.
     */
    private int ifDo = -1;
    /**
     * Only settable here; no getter reads it back.
     */
    private int posit;
    private int titleId;
    private int typeCode;

    public int getIfDo() {
        return ifDo;
    }

    public void setIfDo(int ifDo) {
        this.ifDo = ifDo;
    }

    public void setPosit(int posit) {
        this.posit = posit;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
