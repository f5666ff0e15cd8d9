/*
 * Fixed record of the class whose cache is shown: id, exam (SKU) id and name, picture, title and
 * the sit-in flag.
 */
package com.evdanix.module_frame.offline;

/**
 * The class whose cached lessons are shown; kept as JSON in the class's preferences.
 */
public class OffLineClassInfo {
    private int classId;
    private String skuName;
    private int skuId;
    private String classImg;
    private String className;
    private boolean sitInOnLesson;

    /**
     * Every field is set only here and there are no setters. A change of class means building a
     * new object and passing it to OfflineFrameHelper.setClassInfo, which keeps it until destroy
     * clears it.
     */
    public OffLineClassInfo(int classId, String skuName, int skuId, String classImg, String className,
                            boolean sitInOnLesson) {
        this.classId = classId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classImg = classImg;
        this.className = className;
        this.sitInOnLesson = sitInOnLesson;
    }

    public int getClassId() {
        return classId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassName() {
        return className;
    }

    public boolean isSitInOnLesson() {
        return sitInOnLesson;
    }
}
