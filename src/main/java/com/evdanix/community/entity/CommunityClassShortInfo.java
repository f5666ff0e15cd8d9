/*
 * Carries a flat set of values as a mutable bean with one getter and one setter per field and no
 * other logic. Nothing is derived, validated or shared between fields.
 */
package com.evdanix.community.entity;

public class CommunityClassShortInfo {

    /**
     * int and long fields start at 0 and String fields at null until set, so a stored 0 cannot be
     * told apart from a value that was never set.
     */
    private int classId;
    private String className;
    /**
     * classNo and transNum are Strings, while the other ids, such as classId and orderDetailId,
     * are ints.
     */
    private String classNo;
    private String classTypeTitle;
    private int studentId;
    private int classStudentId;
    /**
     * deadLine, classStartTime, classEnd, stopTime and classStopTime are the only long fields. The
     * bean does not check any ordering between them, such as a start before an end.
     */
    private long deadLine;
    private int guaType;
    private long classStartTime;
    private long classEnd;
    private long stopTime;
    private String transNum;
    private int orderDetailId;
    private long classStopTime;
    private int classForum;
    private int certExam;
    private int userShare;
    private int burse;
    private int allowGua;
    private int aggrementTemplateId;
    private int tempClass;
    private String classroomType;
    /**
     * The only boolean field. Its getter uses the JavaBean is-prefix, giving
     * isClassroomIsInterview.
     */
    private boolean classroomIsInterview;
    private int classCourseType;
    private int courseType;
    /**
     * skuId is an int here, while CollectBean declares its skuId as Object.
     */
    private int skuId;

    /**
     * Getters return the stored field directly. String getters may return null.
     */
    public int getAggrementTemplateId() {
        return aggrementTemplateId;
    }

    public int getAllowGua() {
        return allowGua;
    }

    public int getBurse() {
        return burse;
    }

    public int getCertExam() {
        return certExam;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public int getClassForum() {
        return classForum;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public long getClassStopTime() {
        return classStopTime;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public String getClassTypeTitle() {
        return classTypeTitle;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public int getGuaType() {
        return guaType;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getSkuId() {
        return skuId;
    }

    public long getStopTime() {
        return stopTime;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTempClass() {
        return tempClass;
    }

    public String getTransNum() {
        return transNum;
    }

    public int getUserShare() {
        return userShare;
    }

    public boolean isClassroomIsInterview() {
        return classroomIsInterview;
    }

    /**
     * Setters keep the argument as given, with no range check. For example, setClassId(-1) is
     * stored and getClassId then returns -1.
     */
    public void setAggrementTemplateId(int aggrementTemplateId) {
        this.aggrementTemplateId = aggrementTemplateId;
    }

    public void setAllowGua(int allowGua) {
        this.allowGua = allowGua;
    }

    public void setBurse(int burse) {
        this.burse = burse;
    }

    public void setCertExam(int certExam) {
        this.certExam = certExam;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    public void setClassForum(int classForum) {
        this.classForum = classForum;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setClassStopTime(long classStopTime) {
        this.classStopTime = classStopTime;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public void setClassTypeTitle(String classTypeTitle) {
        this.classTypeTitle = classTypeTitle;
    }

    /**
     * Pairs with isClassroomIsInterview rather than a get-prefixed getter. This matters to tools
     * that map properties by JavaBean naming.
     */
    public void setClassroomIsInterview(boolean classroomIsInterview) {
        this.classroomIsInterview = classroomIsInterview;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    public void setGuaType(int guaType) {
        this.guaType = guaType;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTempClass(int tempClass) {
        this.tempClass = tempClass;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    /**
     * Like every setter here, it replaces the previous value outright, and no other field changes
     * with it.
     */
    public void setUserShare(int userShare) {
        this.userShare = userShare;
    }
}
