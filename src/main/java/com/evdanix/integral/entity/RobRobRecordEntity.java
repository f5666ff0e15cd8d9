/*
 * Wraps a list of RobRecordInfoVo records; the list is stored and returned as given and starts
 * null until set.
 */
package com.evdanix.integral.entity;

import java.util.List;

public class RobRobRecordEntity {

    private List<RobRecordInfoVo> robRecords;

    public List<RobRecordInfoVo> getRobRecords() {
        return robRecords;
    }

    public void setRobRecords(List<RobRecordInfoVo> robRecords) {
        this.robRecords = robRecords;
    }
}
