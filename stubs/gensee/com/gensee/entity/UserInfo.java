// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a room member.
package com.gensee.entity;

public class UserInfo {
    private final String name;

    public UserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
