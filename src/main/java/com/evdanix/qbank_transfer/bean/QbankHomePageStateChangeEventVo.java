package com.evdanix.qbank_transfer.bean;

import java.io.Serializable;

/**
 * Asks the question bank's home page to refresh: type 1 after the exam (sku) changed.
 */
public class QbankHomePageStateChangeEventVo implements Serializable {
    private int type;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
