/*
 * Plain data holder with three parallel groups of fields, each an int id, a view string and an int
 * status, named for drop-out, rebuild and student change. It also has a rebuild order id and a new
 * class number. Every accessor reads or writes one field with no checks; unset ints read as 0 and
 * unset strings as null.
 */
package duia.lorlevia.core.model;

public class StudentServiceStatusBean {
    /**
     * classDropOutId : 0
     * classRebuildId : 0
     * classStudentChangeId : 0
     * classDropOutView : string
     * classRebuildView : string
     * classStudentChangeView : string
     * classDropOutStatus : 0
     * classRebuildStatus : 0
     * classStudentChangeStatus : 0
     */

    private int classDropOutId;
    private int classRebuildId;
    private int classStudentChangeId;
    private String classDropOutView;
    private String classRebuildView;
    private String classStudentChangeView;
    private int classDropOutStatus;
    private int classRebuildStatus;
    /**
     * Absent from the sample field block above, yet it is the one field besides the three status
     * codes that toString reports.
     */
    private int classRebuildOrderId;
    private int classStudentChangeStatus;
    /**
     * Also absent from that sample block. It is held as a string, unlike the int ids, and toString
     * never prints it.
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

    public String getNewClassNo() {
        return newClassNo;
    }

    public void setNewClassNo(String newClassNo) {
        this.newClassNo = newClassNo;
    }

    /**
     * Prints only the three status codes and classRebuildOrderId. Two beans that differ only in
     * ids, view strings or newClassNo produce the same text.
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
