package com.evdanix.cyleria.event;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ChapterRefreshEvent implements Serializable {

    private int auditClassId;
    private int chapterId;
    private List<ChapterBean> listData;
    private String textDownMap;

    public int getAuditClassId() {
        return auditClassId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public List<ChapterBean> getListData() {
        return listData;
    }

    public String getTextDownMap() {
        return textDownMap;
    }

}
