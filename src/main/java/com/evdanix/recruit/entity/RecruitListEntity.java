/*
 * Carries the total page count as its own field, independent of how many jobs this page's list
 * holds.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位列表的一页：共几页与职位
 */
public class RecruitListEntity implements Serializable {

    private int allPage;
    private List<AldeVikEntity> data;

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public List<AldeVikEntity> getData() {
        return data;
    }

    public void setData(List<AldeVikEntity> data) {
        this.data = data;
    }
}
