/*
 * Serializable row of a list: a knowledge point's int threePointId and name, plus an int num. The
 * ints default to 0 and the name to null until they are set.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;

/**
 * A knowledge point in the collected or known entries list.
 */
public class ReciteCollectListItemVo implements Serializable {
    private int threePointId;
    private String name;
    private int num;

    public int getThreePointId() { return threePointId; }
    public void setThreePointId(int threePointId) { this.threePointId = threePointId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
