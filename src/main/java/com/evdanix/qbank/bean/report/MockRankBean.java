/*
 * Serializable ranking payload: a list of AllRankingBean rows for the leaderboard and one more
 * AllRankingBean for the current user. Both use the same nested type, so the leaderboard rows and
 * the user's own row carry the same fields.
 */
package com.evdanix.qbank.bean.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of a mock exam: the first places and the user's own place.
 */
public class MockRankBean implements Serializable {
    private List<AllRankingBean> allRanking = new ArrayList<>();
    /**
     * This field has no initialiser, so it is null until set, and readers must check it before
     * use.
     */
    private AllRankingBean myRanking;

    public List<AllRankingBean> getAllRanking() { return allRanking; }
    public void setAllRanking(List<AllRankingBean> allRanking) { this.allRanking = allRanking; }
    public AllRankingBean getMyRanking() { return myRanking; }
    public void setMyRanking(AllRankingBean myRanking) { this.myRanking = myRanking; }

    /**
     * Static nested class, so a row needs no outer MockRankBean instance and can be built on its
     * own.
     */
    public static class AllRankingBean implements Serializable {
        private long userId;
        private String userName;
        private String headUrl;
        private String levelIcon;
        /**
         * The place as stored, an int; the order of allRanking is not derived from it here.
         */
        private int ranking;
        private double score;
        /**
         * An int total time; its unit is not fixed by this class.
         */
        private int totalTime;

        public long getUserId() { return userId; }
        public void setUserId(long userId) { this.userId = userId; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getHeadUrl() { return headUrl; }
        public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
        public String getLevelIcon() { return levelIcon; }
        public void setLevelIcon(String levelIcon) { this.levelIcon = levelIcon; }
        public int getRanking() { return ranking; }
        public void setRanking(int ranking) { this.ranking = ranking; }
        public double getScore() { return score; }
        public void setScore(double score) { this.score = score; }
        public int getTotalTime() { return totalTime; }
        public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    }
}
