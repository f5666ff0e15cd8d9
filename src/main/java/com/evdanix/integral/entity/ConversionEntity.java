/*
 * Wraps a single integer conversionStatus, which reads 0 until set.
 */
package com.evdanix.integral.entity;

public class ConversionEntity {

    private int conversionStatus;

    public int getConversionStatus() {
        return conversionStatus;
    }

    public void setConversionStatus(int conversionStatus) {
        this.conversionStatus = conversionStatus;
    }
}
