package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A lecture (video) of a course chapter, stored by its id with its chapter. */
@Table(name = "Lecture")
public class Lecture extends BaseEntityNoAuto implements Serializable {
    @Column(column = "chapterId")
    private int chapterId;

    public int getChapterId() { return chapterId; }
    public void setChapterId(int chapterId) { this.chapterId = chapterId; }
}
