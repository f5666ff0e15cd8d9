package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * The user's resume id, as the job page's send goes on with it (WebViewModel.getResumeIdByUserId).
 */
public class ResumeIdEntity implements Serializable {

    private long id;

    public ResumeIdEntity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
