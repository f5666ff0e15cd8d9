// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): one team member of the sorted member list.
package com.netease.nim.uikit.team.model;

public class TeamMemberItemNew {
    private final String account;
    private final String nickName;
    private final String sortLetters;

    public TeamMemberItemNew(String account, String nickName, String sortLetters) {
        this.account = account;
        this.nickName = nickName;
        this.sortLetters = sortLetters;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAccount() {
        return account;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
