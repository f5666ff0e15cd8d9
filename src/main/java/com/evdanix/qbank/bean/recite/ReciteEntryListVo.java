/*
 * Serializable group of ReciteDetailVo entries under one knowledge point's long id and name. The
 * entry list starts empty.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A knowledge point's entries to learn by heart.
 */
public class ReciteEntryListVo implements Serializable {
    /**
     * ReciteDetailVo has a same-named long examPointId, so an entry and its group can be compared
     * by this id.
     */
    private long examPointId;
    private String examPointName;
    private List<ReciteDetailVo> reciteDetailList = new ArrayList<>();

    public long getExamPointId() { return examPointId; }
    public void setExamPointId(long examPointId) { this.examPointId = examPointId; }
    public String getExamPointName() { return examPointName; }
    public void setExamPointName(String examPointName) { this.examPointName = examPointName; }
    public List<ReciteDetailVo> getReciteDetailList() { return reciteDetailList; }
    public void setReciteDetailList(List<ReciteDetailVo> reciteDetailList) { this.reciteDetailList = reciteDetailList; }
}
