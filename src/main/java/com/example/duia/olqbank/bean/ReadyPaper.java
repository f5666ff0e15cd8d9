package com.example.duia.olqbank.bean;

import java.util.ArrayList;

/** A section of the report: a title type and its titles' marks. */
public class ReadyPaper {
    private int typecode;
    private ArrayList<ReadyPaperMap> arr = new ArrayList<ReadyPaperMap>();

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }

    public ArrayList<ReadyPaperMap> getArr() {
        return arr;
    }

    public void setArr(ArrayList<ReadyPaperMap> arr) {
        this.arr = arr;
    }
}
