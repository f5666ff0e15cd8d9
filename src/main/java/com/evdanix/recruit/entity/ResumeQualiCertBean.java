/*
 * Holds one certificate title with an id and a type.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;
import java.io.Serializable;

/**
 * 资格证书
 */
public class ResumeQualiCertBean implements Serializable {

    private int id;
    private int type;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The user-edited fields are the same (id and type aside). */
    public boolean isSame(ResumeQualiCertBean entity) {
        // Only the title decides: certificates with ids 3 and 8 and the same title count as the
        // same. A null argument fails at entity.getTitle().
        return CommonUtils2.isSameString(title, entity.getTitle());
    }
}
