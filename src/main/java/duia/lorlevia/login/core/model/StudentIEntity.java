package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * 学员信息: the student record of a user (0 when the user is no student).
 */
public class StudentIEntity implements Serializable {
    private int studentId;
    private String name;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
