package com.evdanix.qbank.bean;

import com.evdanix.qbank.bean.answer.TitleEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question type on the answer card: its name and the titles to number.
 */
public class AnswerCardEntity implements Serializable {
    private String typeName;
    private List<TitleEntity> sheets = new ArrayList<>();

    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public List<TitleEntity> getSheets() { return sheets; }
    public void setSheets(List<TitleEntity> sheets) { this.sheets = sheets; }
}
