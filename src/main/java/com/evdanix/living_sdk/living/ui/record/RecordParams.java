/*
 * Mutable holder for the ids, credentials, user details and views that a recorded-session player
 * needs, filled field by field through setters rather than through constructor arguments. Nothing
 * is validated: strings and views stay null and numbers stay zero until set, and each setter
 * stores exactly the value it receives.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.widget.RelativeLayout;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;

/**
 * 无参数 构造方法的 参数类
 */

public class RecordParams {
    private String vodId;//回放id
    private long userId;//userid
    private int TimeCountType;//开始计时的type
    private String userName; //用户昵称
    private String ccPlayPass;
    private String ccRecordId;
    private String ccliveid;
    /**
     * These views are stored by reference, so they stay reachable for as long as this object is
     * held.
     */
    private DuiaSDKControlView new_control_view;
    private RelativeLayout player_container;
    private RelativeLayout view_can_drag_group;

    public DuiaSDKControlView getNew_control_view() {
        return new_control_view;
    }

    public void setNew_control_view(DuiaSDKControlView new_control_view) {
        this.new_control_view = new_control_view;
    }


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCcPlayPass() {
        return ccPlayPass;
    }

    public void setCcPlayPass(String ccPlayPass) {
        this.ccPlayPass = ccPlayPass;
    }

    public String getCcliveid() {
        return ccliveid;
    }

    public void setCcliveid(String ccliveid) {
        this.ccliveid = ccliveid;
    }

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }


    public int getTimeCountType() {
        return TimeCountType;
    }

    public void setTimeCountType(int timeCountType) {
        // The field name is capitalised, so it does not clash with the parameter and needs no this
        // qualifier.
        TimeCountType = timeCountType;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public RelativeLayout getPlayer_container() {
        return player_container;
    }

    public void setPlayer_container(RelativeLayout player_container) {
        this.player_container = player_container;
    }

    public RelativeLayout getView_can_drag_group() {
        return view_can_drag_group;
    }

    public void setView_can_drag_group(RelativeLayout view_can_drag_group) {
        this.view_can_drag_group = view_can_drag_group;
    }
}
