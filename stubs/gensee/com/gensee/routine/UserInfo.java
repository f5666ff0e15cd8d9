// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a room member, as the
// routine layer reports it.
package com.gensee.routine;

public class UserInfo {
    private final long userId;
    private final String name;

    public UserInfo(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public long getId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
