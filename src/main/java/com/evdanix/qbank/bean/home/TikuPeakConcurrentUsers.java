package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * How many users practise at the busiest time.
 */
public class TikuPeakConcurrentUsers implements Serializable {
    private int num;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
