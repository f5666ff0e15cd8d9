package com.evdanix.lorlevia.me.bean;

/**
 * Whether the me tab shows its red points: isShow for new order news; PostsBean counts the unread answers
 * (qaNum) and replies (saNum) of the user's posts.
 */
public class RedPointIsShow {
    public boolean isShow;

    public RedPointIsShow() {
    }

    public RedPointIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public static class PostsBean {
        public int qaNum;
        public int saNum;
    }
}
