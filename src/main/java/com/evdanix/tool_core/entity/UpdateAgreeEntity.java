package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * An update of the privacy agreement: the time (ms) from which the new text is in force.
 */
public class UpdateAgreeEntity implements Serializable {
    private long effectiveDate;

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
}
