// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the live-room player. It joins no room (the Gensee
// service can't be had), so it has no own member and each chat message fails.
package com.gensee.player;

import com.gensee.entity.UserInfo;
import com.gensee.taskret.OnTaskRet;

public class Player {
    /** This viewer in the room; null, as no room is joined. */
    public UserInfo getSelfInfo() {
        return null;
    }

    public boolean chatToPublic(String text, String richText, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(false, -1, "not in a room");
        }
        return false;
    }
}
