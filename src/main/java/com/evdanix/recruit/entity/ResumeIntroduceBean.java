/*
 * Holds one self-introduction text with an id and a type.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;
import java.io.Serializable;

/**
 * 自我介绍
 */
public class ResumeIntroduceBean implements Serializable {

    private int id;
    private int type;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The user-edited fields are the same (id and type aside). */
    public boolean isSame(ResumeIntroduceBean entity) {
        // The result rests on content alone: two beans with different ids and the same text are
        // the same. The argument must not be null.
        return CommonUtils2.isSameString(content, entity.getContent());
    }
}
