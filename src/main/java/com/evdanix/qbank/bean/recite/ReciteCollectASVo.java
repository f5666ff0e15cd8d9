/*
 * Serializable wrapper around one list of ReciteDetailVo entries. The list is initialised empty,
 * so callers can iterate it without a null check unless a setter stores null.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The collected (or known) entries of one knowledge point.
 */
public class ReciteCollectASVo implements Serializable {
    private List<ReciteDetailVo> reciteDetailList = new ArrayList<>();

    public List<ReciteDetailVo> getReciteDetailList() { return reciteDetailList; }
    public void setReciteDetailList(List<ReciteDetailVo> reciteDetailList) { this.reciteDetailList = reciteDetailList; }
}
