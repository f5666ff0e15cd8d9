/*
 * Serializable holder that pairs two int counters with a list of ReciteEntryListVo groups, each
 * group holding one knowledge point's ReciteDetailVo entries. The list starts empty rather than
 * null.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The entries to learn of some knowledge points, and how many the user collected or knows.
 */
public class AiExampointListVo implements Serializable {
    private int reciteCollectNum;
    /**
     * The field and its accessors share the spelling reciteRember; keep them matched if either is
     * renamed.
     */
    private int reciteRemberNum;
    private List<ReciteEntryListVo> reciteEntryList = new ArrayList<>();

    public int getReciteCollectNum() { return reciteCollectNum; }
    public void setReciteCollectNum(int reciteCollectNum) { this.reciteCollectNum = reciteCollectNum; }
    public int getReciteRemberNum() { return reciteRemberNum; }
    public void setReciteRemberNum(int reciteRemberNum) { this.reciteRemberNum = reciteRemberNum; }
    public List<ReciteEntryListVo> getReciteEntryList() { return reciteEntryList; }
    public void setReciteEntryList(List<ReciteEntryListVo> reciteEntryList) { this.reciteEntryList = reciteEntryList; }
}
