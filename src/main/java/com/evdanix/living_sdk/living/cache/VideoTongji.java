package com.evdanix.living_sdk.living.cache;

import com.lidroid.xutils.db.annotation.Table;

/**
 * One watch of a live lesson or replay, kept in the rooms' database while it goes on: the user,
 * sku and class, its kind (type code), when it began and was last updated, and the seconds played.
 */
@Table(name = "VideoTongji")
public class VideoTongji {
    private int id;
    private String skuId;
    private String userId;
    private String classId;
    private long createTime;
    private long lastUpdateTime;
    private long playTime;
    private int type;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public long getPlayTime() { return playTime; }
    public void setPlayTime(long playTime) { this.playTime = playTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
