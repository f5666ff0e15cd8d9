package com.evdanix.qbank.bean.report;

import java.io.Serializable;

/**
 * Which ranking tab the mock ranking page shows.
 */
public class MockChangeTypeVo implements Serializable {
    private int type;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
