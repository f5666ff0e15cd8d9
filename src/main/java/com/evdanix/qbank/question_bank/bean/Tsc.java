package com.evdanix.qbank.question_bank.bean;

import java.io.Serializable;

/** The course item a subject's answer belongs to, as the question-bank server nests it (its id is stored beside it as tscid). */
public class Tsc implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
