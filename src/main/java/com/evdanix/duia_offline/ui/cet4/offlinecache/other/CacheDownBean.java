/*
 * A plain mutable holder with no logic of its own: each setter stores its argument as given and
 * each getter hands it back, so whoever builds the entry decides every value. Fields never set
 * keep Java's defaults, 0 for the ints and null for the strings, so an entry built for a class
 * with no sku data reads skuId 0 and skuName null. Nothing ties the fields together, and setting
 * cacheType neither clears nor checks the item, class or sku fields.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * One entry of the downloaded list: a class (or question-bank sku) with the counts of its cached lessons, files, textbooks and papers; cacheType tells which kind of entry it is.
 */
public class CacheDownBean {
    /**
     * The bean never checks the kind against which fields are filled, so a reader must branch on
     * cacheType before trusting the item, class or sku values.
     */
    private int cacheType;
    /**
     * The item id is kept as a string, while classId, courseId and skuId are ints, and the bean
     * converts between none of them.
     */
    private String itemID;
    private String itemName;
    private String itemImg;
    private int classId;
    private int classType;
    private String className;
    private String classImg;
    private int courseId;
    private int skuId;
    private String skuName;
    private int downType;
    private int downState;
    /**
     * The four counts are stored as given, with no range check, so a negative or stale number
     * comes back unchanged; each starts at 0.
     */
    private int countCourse;
    private int countTextbook;
    private int countVideo;
    private int countTk;

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getCountCourse() {
        return countCourse;
    }

    public void setCountCourse(int countCourse) {
        this.countCourse = countCourse;
    }

    public int getCountTextbook() {
        return countTextbook;
    }

    public void setCountTextbook(int countTextbook) {
        this.countTextbook = countTextbook;
    }

    public int getCountVideo() {
        return countVideo;
    }

    public void setCountVideo(int countVideo) {
        this.countVideo = countVideo;
    }

    public int getCountTk() {
        return countTk;
    }

    public void setCountTk(int countTk) {
        this.countTk = countTk;
    }

    /**
     * Reads the same classType field as getClassType, so both return one value and setClassType
     * changes both.
     */
    public int getClasstype() {
        return classType;
    }
}
