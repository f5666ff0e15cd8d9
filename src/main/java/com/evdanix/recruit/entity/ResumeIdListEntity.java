/*
 * Wraps the user's resume ids as boxed Integers, so an element can be null, and the list is null
 * until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的简历id
 */
public class ResumeIdListEntity implements Serializable {

    private List<Integer> resumeIds;

    public List<Integer> getResumeIds() {
        return resumeIds;
    }

    public void setResumeIds(List<Integer> resumeIds) {
        this.resumeIds = resumeIds;
    }
}
