// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): one member's changed setting: the
// member, the name of what changed, and the new settings.
package com.bokecc.sskt.bean;

public class UserSettingResult {
    public String userId;
    public String changed;
    public UserSetting userSetting;

    public String getUserId() {
        return userId;
    }

    public String getChanged() {
        return changed;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }
}
