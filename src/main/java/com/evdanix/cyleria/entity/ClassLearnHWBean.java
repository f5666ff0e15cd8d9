/*
 * Carries the homework record reply as two lists of ClassLearnHWorkBean, both readable and
 * replaceable.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/** The homework record reply: ordinary homework and AI homework, merged by ClassLearnHomeWorkModel. */
public class ClassLearnHWBean implements Serializable {
    /**
     * Either list is null when its part of the reply is absent, so callers must check before
     * iterating.
     */
    private List<ClassLearnHWorkBean> list;
    private List<ClassLearnHWorkBean> ailist;

    public List<ClassLearnHWorkBean> getList() {
        return list;
    }

    public void setList(List<ClassLearnHWorkBean> list) {
        this.list = list;
    }

    public List<ClassLearnHWorkBean> getAilist() {
        return ailist;
    }

    public void setAilist(List<ClassLearnHWorkBean> ailist) {
        this.ailist = ailist;
    }
}
