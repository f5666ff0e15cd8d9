/*
 * Gathers a user's membership view: the VIP level, a custom level, that level's privileges and
 * their ids, an index into those ids, every level with its privileges, and experience details.
 * Each field is set and read on its own. No method keeps the lists, the index and the levels in
 * agreement.
 */
package com.evdanix.duiaviphomepage.bean;

import java.util.List;

public class UserLevelInfo {
    private int userVipLev;//会员等级
    private int currentLev;//自定义等级
    private List<PrivilegeInfos> privilegeInfos;
    /**
     * The accessors getpIds and setpIds keep the lowercase p so their names follow this field's
     * name.
     */
    private List<Integer> pIds;
    /**
     * No bounds check against pIds here, so any index read from this must be checked before it is
     * used to index a list; it defaults to 0.
     */
    private int currentLevPIdPosition;//自定义等级下的权益id的坐标
    /**
     * Holds LevelAndPrivilegeInfo entries; nothing here orders them by level or ties them to
     * currentLev.
     */
    private List<LevelAndPrivilegeInfo> allLevelAndPrivilegeInfos;



    //会员经验相关信息
    private UserMemberInfoBean userMemberExperienceInfo;
    /**
     * A plain int that defaults to 0 when never set, and no code here checks it against
     * privilegeInfos or pIds.
     */
    private int privilegeInfoId;

    public List<LevelAndPrivilegeInfo> getAllLevelAndPrivilegeInfos() {
        return allLevelAndPrivilegeInfos;
    }

    public int getCurrentLev() {
        return currentLev;
    }

    public int getCurrentLevPIdPosition() {
        return currentLevPIdPosition;
    }

    public int getPrivilegeInfoId() {
        return privilegeInfoId;
    }

    public List<PrivilegeInfos> getPrivilegeInfos() {
        return privilegeInfos;
    }

    public UserMemberInfoBean getUserMemberExperienceInfo() {
        return userMemberExperienceInfo;
    }

    public int getUserVipLev() {
        return userVipLev;
    }

    public List<Integer> getpIds() {
        return pIds;
    }

    public void setAllLevelAndPrivilegeInfos(List<LevelAndPrivilegeInfo> allLevelAndPrivilegeInfos) {
        this.allLevelAndPrivilegeInfos = allLevelAndPrivilegeInfos;
    }

    public void setCurrentLev(int currentLev) {
        this.currentLev = currentLev;
    }

    public void setCurrentLevPIdPosition(int currentLevPIdPosition) {
        this.currentLevPIdPosition = currentLevPIdPosition;
    }

    public void setPrivilegeInfoId(int privilegeInfoId) {
        this.privilegeInfoId = privilegeInfoId;
    }

    public void setPrivilegeInfos(List<PrivilegeInfos> privilegeInfos) {
        this.privilegeInfos = privilegeInfos;
    }

    public void setUserMemberExperienceInfo(UserMemberInfoBean userMemberExperienceInfo) {
        this.userMemberExperienceInfo = userMemberExperienceInfo;
    }

    public void setUserVipLev(int userVipLev) {
        this.userVipLev = userVipLev;
    }

    public void setpIds(List<Integer> pIds) {
        this.pIds = pIds;
    }
}
