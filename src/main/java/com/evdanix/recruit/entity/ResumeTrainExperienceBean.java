/*
 * Holds one training entry as plain serializable fields, and isSame compares the five fields a
 * user edits.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;
import java.io.Serializable;

/**
 * 培训经历；mark 1 为本平台的班级（classId），check 为导入时的选中
 */
public class ResumeTrainExperienceBean implements Serializable {

    private int id;
    private int type;
    /**
     * userId, mark, classId and createTime are not in isSame, so entries that differ only in them
     * count as the same.
     */
    private int userId;
    private int mark;
    private int classId;
    private String organ;
    private String title;
    private String content;
    private long startDate;
    private long endDate;
    private long createTime;
    /**
     * check is part of the serialized state but not of isSame, so ticking an entry changes no
     * comparison.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The user-edited fields are the same (id and type aside). */
    public boolean isSame(ResumeTrainExperienceBean entity) {
        // Strings go through CommonUtils2.isSameString and dates compare as raw long values with
        // ==. For example, start 1000 against 1001 gives false even when every string matches. The
        // argument must not be null.
        return CommonUtils2.isSameString(organ, entity.getOrgan())
                && CommonUtils2.isSameString(title, entity.getTitle())
                && CommonUtils2.isSameString(content, entity.getContent())
                && startDate == entity.getStartDate()
                && endDate == entity.getEndDate();
    }
}
