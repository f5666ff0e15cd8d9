/*
 * Holds one special-practice record that Gson reads from, or writes to, JSON with single-letter
 * keys. It carries the paper name and number, the chapter and subject ids, progress counters, the
 * last page index and a paper state string. Getters and setters only copy fields, with two
 * exceptions: getChapterId and getPagerState return "0" in place of null. As a MultiItemEntity, it
 * always reports view type 2 to a multi-type list adapter.
 */
package com.evdanix.qbankbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 专项练习
 */

public class SpecialPracticealBean implements MultiItemEntity {

    /**
     * The JSON key, not the field name, is what matches the data. Renaming a field is harmless,
     * but changing a key letter stops that value from loading.
     */
    @SerializedName("p")
    private long timestamp;
    @SerializedName("b")
    private String paperName;
    @SerializedName("a")
    private String paperNumber;

    /**
     * paramC and paramD have no meaning beyond their keys c and d in the shown code.
     */
    @SerializedName("c")
    private String paramC;
    @SerializedName("d")
    private int paramD;

    /**
     * The field starts with a capital letter, which is why its setter assigns it without this.
     */
    @SerializedName("i")
    private int DoExerciseMode;
    @SerializedName("h")
    private int specalTestNum;

    @SerializedName("j")
    private int specalPart;
    @SerializedName("k")
    private int rigthPart;
    @SerializedName("l")
    private int chapterTestRightNum;
    /**
     * 上一次页码
     */
    @SerializedName("q")
    private int pageIndex;
    /**
     * 总共练习题数
     */
    @SerializedName("m")
    private int exerciseCount;
    /**
     * 章节ID
     */
    @SerializedName("n")
    private String chapterId;

    /**
     * 科目ID
     */
    @SerializedName("o")
    private String subjectId;

    /**
     * An absent key keeps this "0" initializer. A null from JSON or from the setter is still
     * reported as "0" by the getter.
     */
    @SerializedName("g")
    private String pagerState = "0";

    @SerializedName("e")
    private String paperDoId;
    @SerializedName("f")
    private String chaperName;


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getChapterId() {
        // A null chapter id reads as "0", so callers never receive null from this getter.
        return chapterId == null ? "0" : chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }


    public String getParamC() {
        return paramC;
    }

    public void setParamC(String paramC) {
        this.paramC = paramC;
    }

    public int getParamD() {
        return paramD;
    }

    public void setParamD(int paramD) {
        this.paramD = paramD;
    }


    public String getPaperDoId() {
        return paperDoId;
    }

    public void setPaperDoId(String paperDoId) {
        this.paperDoId = paperDoId;
    }



    public String getChaperName() {
        return chaperName;
    }

    public void setChaperName(String chaperName) {
        this.chaperName = chaperName;
    }

    public String getPagerState() {
        // Same null-to-"0" rule as the chapter id.
        return pagerState == null ? "0" : pagerState;
    }

    public void setPagerState(String pagerState) {
        this.pagerState = pagerState;
    }

    public int getSpecalTestNum() {
        return specalTestNum;
    }

    public void setSpecalTestNum(int specalTestNum) {
        this.specalTestNum = specalTestNum;
    }

    public int getDoExerciseMode() {
        return DoExerciseMode;
    }

    public void setDoExerciseMode(int doExerciseMode) {
        DoExerciseMode = doExerciseMode;
    }

    public int getSpecalPart() {
        return specalPart;
    }

    public void setSpecalPart(int specalPart) {
        this.specalPart = specalPart;
    }

    public int getRigthPart() {
        return rigthPart;
    }

    public void setRigthPart(int rigthPart) {
        this.rigthPart = rigthPart;
    }

    public int getChapterTestRightNum() {
        return chapterTestRightNum;
    }

    public void setChapterTestRightNum(int chapterTestRightNum) {
        this.chapterTestRightNum = chapterTestRightNum;
    }

    @Override
    public int getItemType() {
        // The constant means all records share one view type in the adapter.
        return 2;
    }
}
