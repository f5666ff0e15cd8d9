// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a viewer banned from chat, as the room
// socket tells the room.
package com.bokecc.sdk.mobile.live.pojo;

public class BanChatBroadcast {
    private String userId;
    private String userName;
    private String userRole;
    private String userAvatar;
    private String groupId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
