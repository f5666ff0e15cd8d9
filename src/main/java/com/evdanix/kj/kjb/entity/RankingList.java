package com.evdanix.kj.kjb.entity;

import java.util.List;

/** The mock exams' ranking list as the server sends it: the ranked users, best first. */
public class RankingList {
    private List<RankingListItem> rankingItem;

    public List<RankingListItem> getRankingItem() {
        return rankingItem;
    }
}
