package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassHomeWorkListBean implements Serializable {

    private int chapterId;
    private List<HomeWorkListBean> homeWorkList;

    public int getChapterId() {
        return chapterId;
    }

    public List<HomeWorkListBean> getHomeWorkList() {
        return homeWorkList;
    }

}
