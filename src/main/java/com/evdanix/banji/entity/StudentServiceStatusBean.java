/*
 * Holds one student's status for three processes (dropout, class rebuild and class transfer), each
 * as an int ID, an int status code and a display string. It also keeps a rebuild order ID and a
 * new class number. It is a plain mutable bean: each of the eleven fields has a getter and a
 * setter that store and return the value with no checks, so unset ints read as 0 and unset strings
 * as null. Nothing links an ID to its status or view text, so callers must keep each group
 * consistent themselves.
 */
package com.evdanix.banji.entity;

public class StudentServiceStatusBean {

    /**
     * 退学状态ID
     */
    private int classDropOutId;

    /**
     * 退学状态
     */
    private int classDropOutStatus;

    /**
     * 退学状态文字
     */
    private String classDropOutView;

    /**
     * 重新编班状态ID
     */
    private int classRebuildId;

    /**
     * 重新编班状态
     */
    private int classRebuildStatus;

    /**
     * 重新编班订单id
     */
    private int classRebuildOrderId;

    /**
     * 重新编班
     */
    private String classRebuildView;

    /**
     * 转班ID
     */
    private int classStudentChangeId;

    /**
     * 转班
     */
    private int classStudentChangeStatus;

    /**
     * 转班
     */
    private String classStudentChangeView;

    /**
     * 新班级编号
     */
    private String newClassNo;

    public int getClassDropOutId() {
        return classDropOutId;
    }

    public void setClassDropOutId(int classDropOutId) {
        this.classDropOutId = classDropOutId;
    }

    public int getClassRebuildId() {
        return classRebuildId;
    }

    public void setClassRebuildId(int classRebuildId) {
        this.classRebuildId = classRebuildId;
    }

    public int getClassStudentChangeId() {
        return classStudentChangeId;
    }

    public void setClassStudentChangeId(int classStudentChangeId) {
        this.classStudentChangeId = classStudentChangeId;
    }

    public String getClassDropOutView() {
        return classDropOutView;
    }

    public void setClassDropOutView(String classDropOutView) {
        this.classDropOutView = classDropOutView;
    }

    public String getClassRebuildView() {
        return classRebuildView;
    }

    public void setClassRebuildView(String classRebuildView) {
        this.classRebuildView = classRebuildView;
    }

    public String getClassStudentChangeView() {
        return classStudentChangeView;
    }

    public void setClassStudentChangeView(String classStudentChangeView) {
        this.classStudentChangeView = classStudentChangeView;
    }

    /**
     * Status values are raw ints whose meanings are not defined in this class. A status of 0
     * cannot be told apart from a status that was never set.
     */
    public int getClassDropOutStatus() {
        return classDropOutStatus;
    }

    public void setClassDropOutStatus(int classDropOutStatus) {
        this.classDropOutStatus = classDropOutStatus;
    }

    public int getClassRebuildStatus() {
        return classRebuildStatus;
    }

    public void setClassRebuildStatus(int classRebuildStatus) {
        this.classRebuildStatus = classRebuildStatus;
    }

    /**
     * The rebuild order ID is stored apart from classRebuildId, and the two are never checked
     * against each other.
     */
    public int getClassRebuildOrderId() {
        return classRebuildOrderId;
    }

    public void setClassRebuildOrderId(int classRebuildOrderId) {
        this.classRebuildOrderId = classRebuildOrderId;
    }

    public int getClassStudentChangeStatus() {
        return classStudentChangeStatus;
    }

    public void setClassStudentChangeStatus(int classStudentChangeStatus) {
        this.classStudentChangeStatus = classStudentChangeStatus;
    }

    /**
     * Unlike the int IDs, the new class number is a String, so it is null until a setter call
     * supplies it.
     */
    public String getNewClassNo() {
        return newClassNo;
    }

    public void setNewClassNo(String newClassNo) {
        this.newClassNo = newClassNo;
    }

    /**
     * Only the three status codes and the rebuild order ID appear in the text form; IDs, view
     * strings and newClassNo are left out. Statuses 0, 1, 0 with order 42 give
     * StudentServiceStatusBean{classDropOutStatus=0, classRebuildStatus=1, classRebuildOrderId=42,
     * classStudentChangeStatus=0}.
     */
    @Override
    public String toString() {
        return "StudentServiceStatusBean{" +
                "classDropOutStatus=" + classDropOutStatus +
                ", classRebuildStatus=" + classRebuildStatus +
                ", classRebuildOrderId=" + classRebuildOrderId +
                ", classStudentChangeStatus=" + classStudentChangeStatus +
                '}';
    }
}
