package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ChapterListEntity implements Serializable {

    private List<ChaptersBean> chapters;
    private String token;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public String getToken() {
        return token;
    }

}
