/*
 * Holds a user's answer record, mapped by xUtils DbUtils to the table UserAnswerExaminationInfo: a
 * status code, time used, an estimated score and a group id, keyed by a caller-assigned id.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * @description  用户答题信息的实体类
 */
@Table(name = "UserAnswerExaminationInfo")
public class UserAnswerExaminationInfo implements Serializable {

    @NoAutoIncrement
    @Column(column = "id")
    private int id;

    /**
     * Any int is accepted; this class does not define what each status value means.
     */
    @Column(column = "status")
    private int status;//答题状态

    /**
     * A plain int with no unit or bound enforced here.
     */
    @Column(column = "useTime")
	private int useTime;

    /**
     * The field name begins with get, so its accessors are named getGetPreScore and
     * setGetPreScore.
     */
    @Column(column = "getPreScore")
    private int getPreScore;//获取的预估分数

    @Column(column = "duibaGroupId")
    private int duibaGroupId;

    public UserAnswerExaminationInfo() {
      
    }
    
    /**
     * Five int arguments in field order, all of the same type, so a swapped pair compiles and goes
     * unnoticed.
     */
    public UserAnswerExaminationInfo(int id,int status, int useTime, int getPreScore, int duibaGroupId) {
        this.id = id;
        this.status = status;
        this.useTime = useTime;
        this.getPreScore = getPreScore;
        this.duibaGroupId = duibaGroupId;
    }


    public int getDuibaGroupId() {
        return duibaGroupId;
    }

    public int getGetPreScore() {
        return getPreScore;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setDuibaGroupId(int duibaGroupId) {
        this.duibaGroupId = duibaGroupId;
    }

    public void setGetPreScore(int getPreScore) {
        this.getPreScore = getPreScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    @Override
    public String toString() {
        return "UserAnswerExaminationInfo{" +
                "id=" + id +
                ", status=" + status +
                ", useTime=" + useTime +
                ", getPreScore=" + getPreScore +
                ", duibaGroupId=" + duibaGroupId +
                '}';
    }
}
