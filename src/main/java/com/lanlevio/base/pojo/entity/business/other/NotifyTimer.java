package com.lanlevio.base.pojo.entity.business.other;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A stored reminder of the old app: an open course's live (type 0) or a class lesson (type 1, of userId), due daily
 * at alertTime ("H:m"); hasNotify 1 once shown. ReckonyTimeService shows them and sets the next alarm.
 */
@Table(name = "NotifyTimer")
public class NotifyTimer extends BaseEntityAuto {
    @Column(column = "type")
    private int type;
    @Column(column = "userId")
    private int userId;
    @Column(column = "alertTime")
    private String alertTime;
    @Column(column = "hasNotify")
    private int hasNotify;
    @Column(column = "liveId")
    private int liveId;
    @Column(column = "classId")
    private int classId;
    @Column(column = "teacherId")
    private int teacherId;
    @Column(column = "room")
    private String room;
    @Column(column = "title")
    private String title;
    @Column(column = "skuId")
    private int skuId;
    @Column(column = "schedule_id")
    private int schedule_id;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUserId() { return userId; }
    public String getAlertTime() { return alertTime; }
    public void setAlertTime(String alertTime) { this.alertTime = alertTime; }
    public void setHasNotify(int hasNotify) { this.hasNotify = hasNotify; }
    public int getLiveId() { return liveId; }
    public void setLiveId(int liveId) { this.liveId = liveId; }
    public int getClassId() { return classId; }
    public int getTeacherId() { return teacherId; }
    public String getRoom() { return room; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getSkuId() { return skuId; }
    public int getSchedule_id() { return schedule_id; }

    /** One stored reminder, whatever the query that loaded it (ReckonyTimeService drops it from a list by it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof NotifyTimer && ((NotifyTimer) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
