// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a room member.
package com.gensee.entity;

public class UserInfo {
    private final String name;
    private long userId;

    public UserInfo(String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
