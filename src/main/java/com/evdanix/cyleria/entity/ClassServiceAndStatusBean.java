/*
 * Holds the status of a class's services as one flat set of read-only fields. Drop-out, rebuild
 * and student change each have an id, a status and a view string, with an extra order id for
 * rebuild. Change, close, drop-out and rebuild each have an int flag and a reason string. The bean
 * also carries a list of strings and a new class number.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassServiceAndStatusBean implements Serializable {

    /**
     * Every field has only a getter, so the values come through serialization or reflection and
     * are never changed here.
     */
    private int auditClassStartCount;
    /**
     * Each int flag has a matching reason string beside it, for example change with changeReason.
     */
    private int change;
    private String changeReason;
    private int classDropOutId;
    private int classDropOutStatus;
    private String classDropOutView;
    private int classRebuildId;
    private int classRebuildOrderId;
    private int classRebuildStatus;
    private String classRebuildView;
    private int classStudentChangeId;
    private int classStudentChangeStatus;
    private String classStudentChangeView;
    private int close;
    private String closeReason;
    private int dropout;
    private String dropoutReason;
    /**
     * May be null when absent; the getter returns the list itself.
     */
    private List<String> hide;
    /**
     * A class number is carried as a string, unlike the int ids above.
     */
    private String newClassNo;
    private int rebuild;
    private String rebuildReason;

    public int getAuditClassStartCount() {
        return auditClassStartCount;
    }

    public int getChange() {
        return change;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public int getClassDropOutId() {
        return classDropOutId;
    }

    public int getClassDropOutStatus() {
        return classDropOutStatus;
    }

    public String getClassDropOutView() {
        return classDropOutView;
    }

    public int getClassRebuildId() {
        return classRebuildId;
    }

    public int getClassRebuildOrderId() {
        return classRebuildOrderId;
    }

    public int getClassRebuildStatus() {
        return classRebuildStatus;
    }

    public String getClassRebuildView() {
        return classRebuildView;
    }

    public int getClassStudentChangeId() {
        return classStudentChangeId;
    }

    public int getClassStudentChangeStatus() {
        return classStudentChangeStatus;
    }

    public String getClassStudentChangeView() {
        return classStudentChangeView;
    }

    public int getClose() {
        return close;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public int getDropout() {
        return dropout;
    }

    public String getDropoutReason() {
        return dropoutReason;
    }

    public List<String> getHide() {
        return hide;
    }

    public String getNewClassNo() {
        return newClassNo;
    }

    public int getRebuild() {
        return rebuild;
    }

    public String getRebuildReason() {
        return rebuildReason;
    }

}
