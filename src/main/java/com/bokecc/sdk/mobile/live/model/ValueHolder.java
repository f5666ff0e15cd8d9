/*
 * Mutable pair of an int count and a String label, with a LIMIT constant of 100 that no code here
 * reads.
 */
package com.bokecc.sdk.mobile.live.model;

public class ValueHolder {

    public static final int LIMIT = 100;

    private int count;

    private String label;

    /**
     * Leaves count at 0 and label null.
     */
    public ValueHolder(){

    }


    public ValueHolder(int count) {
        this.count = count;

    }

    public ValueHolder(int count, String label) {
        this.count = count;
        this.label = label;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
