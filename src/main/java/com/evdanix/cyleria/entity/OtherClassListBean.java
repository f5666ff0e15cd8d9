/*
 * Groups OtherClassBean entries into two read-only lists. Either list is null, not empty, when
 * absent, so iterate only after a null check.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

public class OtherClassListBean implements Serializable {
    private List<OtherClassBean> classIn;
    private List<OtherClassBean> classEnd;

    public List<OtherClassBean> getClassIn() {
        return classIn;
    }

    public List<OtherClassBean> getClassEnd() {
        return classEnd;
    }
}
