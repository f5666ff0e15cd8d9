package com.evdanix.cyleria.event;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.textdown.TextDownBean;

import java.util.List;
import java.util.Map;

/**
 * The chapters of a class were (re)loaded: the chapters, the coursewares already downloaded (by
 * lesson id), the chapter to show and the audit class they belong to (0 for the student's own).
 */
public class ChapterRefreshEvent {

    private final Map<Long, TextDownBean> textDownMap;
    private final int chapterId;
    private final int auditClassId;
    private final List<ChapterBean> listData;

    public ChapterRefreshEvent(Map<Long, TextDownBean> textDownMap, int chapterId, int auditClassId, List<ChapterBean> listData) {
        this.textDownMap = textDownMap;
        this.chapterId = chapterId;
        this.auditClassId = auditClassId;
        this.listData = listData;
    }

    public Map<Long, TextDownBean> getTextDownMap() {
        return textDownMap;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public List<ChapterBean> getListData() {
        return listData;
    }
}
