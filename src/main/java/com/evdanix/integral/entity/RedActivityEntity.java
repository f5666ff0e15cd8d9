/*
 * Describes one red-envelope activity: the commodity, conversion count and status, covers text,
 * start and end times as longs, the packet total and robbed count, the execute id, the points
 * used, and isRob. executeEndTime and isRob have getters only; every other field has both a getter
 * and a setter.
 */
package com.evdanix.integral.entity;

public class RedActivityEntity {

    private int commodityId;
    private int conversionNum;
    private int conversionStatus;
    private String covers;
    private long executeStartTime;
    /**
     * No setter exists for executeEndTime, so through this class it can only be read. It reads 0
     * unless the field is filled directly.
     */
    private long executeEndTime;
    /**
     * isRob likewise has a getter but no setter, so it also reads 0 unless filled directly.
     */
    private int isRob;
    private int packetNum;
    private int robedPacketNum;
    private int redPackageExecuteId;
    private int useIntegralNum;

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getConversionNum() {
        return conversionNum;
    }

    public void setConversionNum(int conversionNum) {
        this.conversionNum = conversionNum;
    }

    public int getConversionStatus() {
        return conversionStatus;
    }

    public void setConversionStatus(int conversionStatus) {
        this.conversionStatus = conversionStatus;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public long getExecuteStartTime() {
        return executeStartTime;
    }

    public void setExecuteStartTime(long executeStartTime) {
        this.executeStartTime = executeStartTime;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public int getRobedPacketNum() {
        return robedPacketNum;
    }

    public void setRobedPacketNum(int robedPacketNum) {
        this.robedPacketNum = robedPacketNum;
    }

    public int getRedPackageExecuteId() {
        return redPackageExecuteId;
    }

    public void setRedPackageExecuteId(int redPackageExecuteId) {
        this.redPackageExecuteId = redPackageExecuteId;
    }

    public int getUseIntegralNum() {
        return useIntegralNum;
    }

    public void setUseIntegralNum(int useIntegralNum) {
        this.useIntegralNum = useIntegralNum;
    }

    public long getExecuteEndTime() {
        return executeEndTime;
    }

    public int getIsRob() {
        return isRob;
    }
}
