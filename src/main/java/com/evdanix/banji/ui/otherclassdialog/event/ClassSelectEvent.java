/*
 * A value object that LessonListAdapter posts when a row is tapped. It carries the chosen class's
 * id, schedule id and number, plus the page index and sku id of the adapter that made it. All
 * fields are final and exposed only through getters.
 */
package com.evdanix.banji.ui.otherclassdialog.event;

/** A class picked on a page (pageTag) of the other classes' dialog. */
public class ClassSelectEvent {
    private final int classId;
    /**
     * Index of the dialog page the tap came from.
     */
    private final int pageTag;
    private final int skuId;
    private final int classScheduleId;
    private final String classNo;

    public ClassSelectEvent(int classId, int pageTag, int skuId, int classScheduleId, String classNo) {
        this.classId = classId;
        this.pageTag = pageTag;
        this.skuId = skuId;
        this.classScheduleId = classScheduleId;
        this.classNo = classNo;
    }

    public int getClassId() {
        return classId;
    }

    public int getPageTag() {
        return pageTag;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public String getClassNo() {
        return classNo;
    }
}
