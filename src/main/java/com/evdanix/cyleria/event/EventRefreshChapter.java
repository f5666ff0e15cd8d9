package com.evdanix.cyleria.event;

import com.evdanix.cyleria.entity.ChapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class EventRefreshChapter implements Serializable {

    private List<ChapterBean> chapterBeanList;
    private int type;

    public List<ChapterBean> getChapterBeanList() {
        return chapterBeanList;
    }

    public int getType() {
        return type;
    }

}
