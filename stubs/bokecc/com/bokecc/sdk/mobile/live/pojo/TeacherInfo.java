// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a TeacherInfo as the room's server sends it.
package com.bokecc.sdk.mobile.live.pojo;

public class TeacherInfo {
    private String id;
    private String name;
    private String role;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
