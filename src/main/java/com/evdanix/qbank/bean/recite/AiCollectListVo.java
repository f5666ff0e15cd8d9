/*
 * Serializable holder for one list of ReciteCollectListItemVo rows, one per knowledge point. The
 * list starts empty, so the getter returns non-null until the setter is handed null.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge points with collected (or known) entries.
 */
public class AiCollectListVo implements Serializable {
    private List<ReciteCollectListItemVo> reciteCollectList = new ArrayList<>();

    public List<ReciteCollectListItemVo> getReciteCollectList() { return reciteCollectList; }
    public void setReciteCollectList(List<ReciteCollectListItemVo> reciteCollectList) { this.reciteCollectList = reciteCollectList; }
}
