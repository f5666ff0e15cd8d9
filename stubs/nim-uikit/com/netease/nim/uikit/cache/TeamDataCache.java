// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the team member cache. No team data comes from the
// IM service here, so a member's display name is the account itself.
package com.netease.nim.uikit.cache;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public String getTeamMemberDisplayName(String tid, String account) {
        return account;
    }
}
