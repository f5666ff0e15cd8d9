/*
 * Models one question and, through childTitles, a tree of questions. Each node holds its text,
 * options, expected and user answers, explanation texts, knowledge points, scores and counters,
 * plus a few flags used only on the answer screen. Lists start empty, so getters return an empty
 * list until a setter replaces it, possibly with null. Nested OptionEntity and PointsEntity hold
 * one option and one knowledge point, and PointsEntity nests in turn through childrenPoints.
 * Nothing here checks answers or sums scores, so status and userScore stay as set.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of a paper, as the server sends it; typeModel 4 and 9 hold child titles (split locally for 9), ids <= 0 are the screen's layout nodes. status: -1 not done, 0 wrong, 1 right, 5 answered but not checked; hadMarked 1: flagged by the user (titles/marked).
 */
public class TitleEntity implements Serializable {
    /**
     * titleId is a long that defaults to 0 when not set, so an unset title cannot be told apart by
     * id from one sent with id 0.
     */
    private long titleId;
    private int typeModel;
    /**
     * typeName and tiJudge repeat the names that TitleTypeEntity also holds for a whole type. They
     * are separate copies, and neither class keeps them in sync.
     */
    private String typeName;
    private String tiJudge;
    private String des;
    private String desAudio;
    private List<OptionEntity> options = new ArrayList<>();
    /**
     * answers and userAnswers are separate string lists. This class never compares them, so status
     * and userScore change only through their setters.
     */
    private List<String> answers = new ArrayList<>();
    private List<String> userAnswers = new ArrayList<>();
    private List<String> analyzeTexts = new ArrayList<>();
    private String analyzeVoiceUrl;
    private List<String> paragraphMatchs = new ArrayList<>();
    private List<PointsEntity> points = new ArrayList<>();
    /**
     * childTitles holds titles of this same type, so a title can nest others to any depth. Code
     * that walks the tree has to recurse through each child's own childTitles.
     */
    private List<TitleEntity> childTitles = new ArrayList<>();
    /**
     * score and userScore are primitive doubles, so an unset value reads as 0.0, the same as a
     * real zero.
     */
    private double score;
    private double userScore;
    private int status;
    private long useTime;
    /**
     * hadCollected is an int, like hadMarked, so checks against it compare numbers rather than a
     * boolean.
     */
    private int hadCollected;
    private int hadMarked;
    private int diffcultyLevel;
    private int currentProgress;
    private int totalTime;
    /**
     * errorCount and doCount are longs, while the other counters here are ints.
     */
    private long errorCount;
    private long doCount;
    private String letvVuId;
    private boolean analysisState;
    private boolean isRemove;

    public long getTitleId() { return titleId; }
    public void setTitleId(long titleId) { this.titleId = titleId; }
    public int getTypeModel() { return typeModel; }
    public void setTypeModel(int typeModel) { this.typeModel = typeModel; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public String getTiJudge() { return tiJudge; }
    public void setTiJudge(String tiJudge) { this.tiJudge = tiJudge; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public String getDesAudio() { return desAudio; }
    public void setDesAudio(String desAudio) { this.desAudio = desAudio; }
    public List<OptionEntity> getOptions() { return options; }
    public void setOptions(List<OptionEntity> options) { this.options = options; }
    public List<String> getAnswers() { return answers; }
    public void setAnswers(List<String> answers) { this.answers = answers; }
    public List<String> getUserAnswers() { return userAnswers; }
    public void setUserAnswers(List<String> userAnswers) { this.userAnswers = userAnswers; }
    public List<String> getAnalyzeTexts() { return analyzeTexts; }
    public void setAnalyzeTexts(List<String> analyzeTexts) { this.analyzeTexts = analyzeTexts; }
    public String getAnalyzeVoiceUrl() { return analyzeVoiceUrl; }
    public void setAnalyzeVoiceUrl(String analyzeVoiceUrl) { this.analyzeVoiceUrl = analyzeVoiceUrl; }
    public List<String> getParagraphMatchs() { return paragraphMatchs; }
    public void setParagraphMatchs(List<String> paragraphMatchs) { this.paragraphMatchs = paragraphMatchs; }
    public List<PointsEntity> getPoints() { return points; }
    public void setPoints(List<PointsEntity> points) { this.points = points; }
    public List<TitleEntity> getChildTitles() { return childTitles; }
    public void setChildTitles(List<TitleEntity> childTitles) { this.childTitles = childTitles; }
    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }
    public double getUserScore() { return userScore; }
    public void setUserScore(double userScore) { this.userScore = userScore; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getUseTime() { return useTime; }
    public void setUseTime(long useTime) { this.useTime = useTime; }
    public int getHadMarked() { return hadMarked; }
    public void setHadMarked(int hadMarked) { this.hadMarked = hadMarked; }
    public int getHadCollected() { return hadCollected; }
    public void setHadCollected(int hadCollected) { this.hadCollected = hadCollected; }
    public int getDiffcultyLevel() { return diffcultyLevel; }
    public void setDiffcultyLevel(int diffcultyLevel) { this.diffcultyLevel = diffcultyLevel; }
    public int getTotalTime() { return totalTime; }
    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public long getErrorCount() { return errorCount; }
    public void setErrorCount(long errorCount) { this.errorCount = errorCount; }
    public long getDoCount() { return doCount; }
    public void setDoCount(long doCount) { this.doCount = doCount; }
    public int getCurrentProgress() { return currentProgress; }
    public void setCurrentProgress(int currentProgress) { this.currentProgress = currentProgress; }
    public String getLetvVuId() { return letvVuId; }
    public void setLetvVuId(String letvVuId) { this.letvVuId = letvVuId; }
    public boolean isAnalysisState() { return analysisState; }
    public void setAnalysisState(boolean analysisState) { this.analysisState = analysisState; }
    // answer page state of this question: single-question submit done, speech input shown
    private boolean danTiSubmitState;
    private boolean speechInputState;
    public boolean isDanTiSubmitState() { return danTiSubmitState; }
    public void setDanTiSubmitState(boolean danTiSubmitState) { this.danTiSubmitState = danTiSubmitState; }
    public boolean isSpeechInputState() { return speechInputState; }
    public void setSpeechInputState(boolean speechInputState) { this.speechInputState = speechInputState; }
    /**
     * The accessors for isRemove are named isRemove and setRemove, so by bean naming the property
     * they form is remove, not isRemove.
     */
    public boolean isRemove() { return isRemove; }
    public void setRemove(boolean isRemove) { this.isRemove = isRemove; }

    /**
     * OptionEntity pairs a sort label with the option's content; both are Strings that stay null
     * until set.
     */
    public static class OptionEntity implements Serializable {
        private String sortStr;
        private String optionContent;

        public String getSortStr() { return sortStr; }
        public void setSortStr(String sortStr) { this.sortStr = sortStr; }
        public String getOptionContent() { return optionContent; }
        public void setOptionContent(String optionContent) { this.optionContent = optionContent; }
    }

    /**
     * PointsEntity is recursive through childrenPoints, as TitleEntity is through childTitles.
     * frequence is an int stored as sent.
     */
    public static class PointsEntity implements Serializable {
        private long id;
        private String epName;
        private int frequence;
        private List<PointsEntity> childrenPoints = new ArrayList<>();

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getEpName() { return epName; }
        public void setEpName(String epName) { this.epName = epName; }
        public int getFrequence() { return frequence; }
        public void setFrequence(int frequence) { this.frequence = frequence; }
        public List<PointsEntity> getChildrenPoints() { return childrenPoints; }
        public void setChildrenPoints(List<PointsEntity> childrenPoints) { this.childrenPoints = childrenPoints; }
    }
}
