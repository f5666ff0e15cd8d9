/*
 * Gson model for an evaluation-report response, in which short JSON keys are mapped to descriptive
 * fields through @SerializedName. Nested objects are read into three types: the user's own score
 * (key "h"), ranking entries (list "bs") and chart points (list "as"). Keys are scoped per object,
 * so the same letter means different things at each level; for example, "a" is the score or rate
 * at the top level but the rank inside UserScoreInfo. Keys missing from the JSON leave fields at
 * Java defaults, meaning null for objects and lists and 0 for numbers. All accessors read or write
 * fields directly, with no conversion.
 */
package duia.living.sdk.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 测评报告接口返回实体类
 */
public class TitlesReport {
    /**
     * Holds either a score or a correct rate in the same double, and nothing in this class records
     * which one applies.
     */
    @SerializedName("a")
    private double scoreOrRate;//分数或者正确率

    @SerializedName("b")
    private long finishTime;//完成时间

    @SerializedName("c")
    private double allAverageScoreOrRate;//用户总分或者平均正确率

    @SerializedName("d")
    private int allRank;//总排名
    /**
     * Ranking entries read from key "bs"; this is null, not empty, when the key is absent.
     */
    @SerializedName("bs")
    private ArrayList<RankItem> bs;
    /**
     * The capitalised field name does not affect JSON mapping, because Gson matches on "e".
     */
    @SerializedName("e")
    private long AllAverageUseTime;//用户总平均时长

    @SerializedName("f")
    private double allHighScore;//用户最高分

    /**
     * Kept as a String even when it carries a head count, so callers must parse it themselves.
     */
    @SerializedName("g")
    private String numberPeopleOrTopicName;//参考人数或者章节名称

    @SerializedName("h")
    private UserScoreInfo userScoreInfo;

    @SerializedName("i")
    private String certificateName;//证书名称

    @SerializedName("j")
    private long certificateCode;//证书编号

    /**
     * The submit time arrives as a String, unlike finishTime, which is a long.
     */
    @SerializedName("l")
    private String submitTime;//交卷时间

    @SerializedName("m")
    private String userPaperId;//报告标识

    @SerializedName("r")
    private String paperName;//试卷名称

    @SerializedName("s")
    private String paperId;//试卷id

    @SerializedName("as")
    private ArrayList<ChartPoint> ChartData;

    /**
     * The user's own result from key "h"; here rank is a String, whereas RankItem stores it as an
     * int.
     */
    private class UserScoreInfo {
        @SerializedName("a")
        private String rank;

        @SerializedName("b")
        private String nickName;

        @SerializedName("c")
        private double achievement;

        @SerializedName("d")
        private long userTime;

        public double getAchievement() {
            return achievement;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRank() {
            return rank;
        }

        public long getUserTime() {
            return userTime;
        }

        public void setAchievement(double achievement) {
            this.achievement = achievement;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setUserTime(long userTime) {
            this.userTime = userTime;
        }
    }

    /**
     * One element of the "bs" ranking list, with its own a–d key meanings.
     */
    private class RankItem {
        @SerializedName("a")
        private int rank;//排名

        @SerializedName("b")
        private String nickName;//昵称

        @SerializedName("c")
        private double score;//分数或正确率

        @SerializedName("d")
        private long useTime;//用户时长

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public double getScore() {
            return score;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }

    /**
     * One point of the "as" chart list, pairing a rate or score with a time.
     */
    public class ChartPoint {
        @SerializedName("a")
        private double rightRateOrScore;//正确率或分数

        @SerializedName("b")
        private long useTime;//用时

        public double getRightRateOrScore() {
            return rightRateOrScore;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setRightRateOrScore(double rightRateOrScore) {
            this.rightRateOrScore = rightRateOrScore;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }

    public double getAllAverageScoreOrRate() {
        return allAverageScoreOrRate;
    }

    public long getAllAverageUseTime() {
        return AllAverageUseTime;
    }

    public double getAllHighScore() {
        return allHighScore;
    }

    public int getAllRank() {
        return allRank;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter this report.
     */
    public ArrayList<RankItem> getBs() {
        return bs;
    }

    public long getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public ArrayList<ChartPoint> getChartData() {
        return ChartData;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getNumberPeopleOrTopicName() {
        return numberPeopleOrTopicName;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public double getScoreOrRate() {
        return scoreOrRate;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    /**
     * Returns null when the response has no "h" object.
     */
    public UserScoreInfo getUserScoreInfo() {
        return userScoreInfo;
    }

    public void setAllAverageScoreOrRate(double allAverageScoreOrRate) {
        this.allAverageScoreOrRate = allAverageScoreOrRate;
    }

    public void setAllAverageUseTime(long allAverageUseTime) {
        AllAverageUseTime = allAverageUseTime;
    }

    public void setAllHighScore(double allHighScore) {
        this.allHighScore = allHighScore;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public void setBs(ArrayList<RankItem> bs) {
        this.bs = bs;
    }

    public void setCertificateCode(long certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setChartData(ArrayList<ChartPoint> chartData) {
        ChartData = chartData;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setNumberPeopleOrTopicName(String numberPeopleOrTopicName) {
        this.numberPeopleOrTopicName = numberPeopleOrTopicName;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setScoreOrRate(double scoreOrRate) {
        this.scoreOrRate = scoreOrRate;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public void setUserScoreInfo(UserScoreInfo userScoreInfo) {
        this.userScoreInfo = userScoreInfo;
    }
}
