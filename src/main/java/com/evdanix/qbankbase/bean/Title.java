package com.evdanix.qbankbase.bean;

import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of the older question bank as its screens show it: the template (1/2 single and
 * multiple choice, 3/10 judge, 5 fen-lu entries, 7 typed blanks, 8 blanks picked from options,
 * 9 matching to paragraphs), its text, options, right and user answers, the analysis in text, audio and
 * video, its exam points, a material question's sub-questions, and the scoring state the analyze
 * view reads (2: not scored yet). The user's answers are null until some are given.
 */
public class Title implements Serializable {
    private int titleId;
    private int titleTemplate;
    private String titleTypeName;
    private String titleDes;
    private int titleState;
    private double titleScore;
    private double userScore;
    private List<Option> options = new ArrayList<>();
    private List<ParagraphOption> paragraphOptions = new ArrayList<>();
    private List<Answer> rightAnswers = new ArrayList<>();
    private List<Answer> userAnswers;
    private List<FenluGroup> rightFenluAnswers = new ArrayList<>();
    private List<FenluGroup> userFenluAnswers;
    private String titleAnalyze;
    private String titleAudioAnalyze;
    private String titleVideoAnalyze;
    private List<Point> points = new ArrayList<>();
    private List<Title> dataTitles = new ArrayList<>();

    public int getTitleId() { return titleId; }
    public void setTitleId(int titleId) { this.titleId = titleId; }
    public int getTitleTemplate() { return titleTemplate; }
    public void setTitleTemplate(int titleTemplate) { this.titleTemplate = titleTemplate; }
    public String getTitleTypeName() { return titleTypeName; }
    public void setTitleTypeName(String titleTypeName) { this.titleTypeName = titleTypeName; }
    public String getTitleDes() { return titleDes; }
    public void setTitleDes(String titleDes) { this.titleDes = titleDes; }
    public int getTitleState() { return titleState; }
    public void setTitleState(int titleState) { this.titleState = titleState; }
    public double getTitleScore() { return titleScore; }
    public void setTitleScore(double titleScore) { this.titleScore = titleScore; }
    public double getUserScore() { return userScore; }
    public void setUserScore(double userScore) { this.userScore = userScore; }
    public List<Option> getOptions() { return options; }
    public void setOptions(List<Option> options) { this.options = options; }
    public List<ParagraphOption> getParagraphOptions() { return paragraphOptions; }
    public void setParagraphOptions(List<ParagraphOption> paragraphOptions) { this.paragraphOptions = paragraphOptions; }
    public List<Answer> getRightAnswers() { return rightAnswers; }
    public void setRightAnswers(List<Answer> rightAnswers) { this.rightAnswers = rightAnswers; }
    public List<Answer> getUserAnswers() { return userAnswers; }
    public void setUserAnswers(List<Answer> userAnswers) { this.userAnswers = userAnswers; }

    /** Takes the answers only while the paper is being answered (state 0 or 2). */
    public void setUserAnswers(List<Answer> userAnswers, int paperState) {
        if (isAnswering(paperState)) {
            this.userAnswers = userAnswers;
        }
    }
    public List<FenluGroup> getRightFenluAnswers() { return rightFenluAnswers; }
    public void setRightFenluAnswers(List<FenluGroup> rightFenluAnswers) { this.rightFenluAnswers = rightFenluAnswers; }
    public List<FenluGroup> getUserFenluAnswers() { return userFenluAnswers; }
    public void setUserFenluAnswers(List<FenluGroup> userFenluAnswers) { this.userFenluAnswers = userFenluAnswers; }

    /** Takes the entries only while the paper is being answered (state 0 or 2). */
    public void setUserFenluAnswers(List<FenluGroup> userFenluAnswers, int paperState) {
        if (isAnswering(paperState)) {
            this.userFenluAnswers = userFenluAnswers;
        }
    }

    private static boolean isAnswering(int paperState) {
        return paperState == 0 || paperState == 2;
    }
    public String getTitleAnalyze() { return titleAnalyze; }
    public void setTitleAnalyze(String titleAnalyze) { this.titleAnalyze = titleAnalyze; }
    public String getTitleAudioAnalyze() { return titleAudioAnalyze; }
    public void setTitleAudioAnalyze(String titleAudioAnalyze) { this.titleAudioAnalyze = titleAudioAnalyze; }
    public String getTitleVideoAnalyze() { return titleVideoAnalyze; }
    public void setTitleVideoAnalyze(String titleVideoAnalyze) { this.titleVideoAnalyze = titleVideoAnalyze; }
    public List<Point> getPoints() { return points; }
    public void setPoints(List<Point> points) { this.points = points; }
    /** A material question's sub-questions. */
    public List<Title> getDataTitles() { return dataTitles; }
    public void setDataTitles(List<Title> dataTitles) { this.dataTitles = dataTitles; }

    /** One answer: an option's letter or text, a blank's text, or a judge reason. */
    public static class Answer implements Serializable {
        private String answer = "";

        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
    }

    /** One option of a choice or blank-filling question. */
    public static class Option implements Serializable {
        private String optionDes;

        public String getOptionDes() { return optionDes; }
        public void setOptionDes(String optionDes) { this.optionDes = optionDes; }
    }

    /** One paragraph a matching question's options are matched to. */
    public static class ParagraphOption implements Serializable {
        private String paragraphOption;

        public String getParagraphOption() { return paragraphOption; }
        public void setParagraphOption(String paragraphOption) { this.paragraphOption = paragraphOption; }
    }

    /** One exam point a question tests. */
    public static class Point implements Serializable, QBankAnalyzeView.AnalyzePoint {
        private int pointId;
        private String pointName;
        private int pointType;

        public int getPointId() { return pointId; }
        public void setPointId(int pointId) { this.pointId = pointId; }
        @Override
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
        @Override
        public int getPointType() { return pointType; }
        public void setPointType(int pointType) { this.pointType = pointType; }
    }

    /** One group of accounting entries (fen-lu): borrow and lend lines. */
    public static class FenluGroup implements Serializable {
        private int groupId;
        private List<FenluAnswer> fenluAnswers = new ArrayList<>();

        public int getGroupId() { return groupId; }
        public void setGroupId(int groupId) { this.groupId = groupId; }
        public List<FenluAnswer> getFenluAnswers() { return fenluAnswers; }
        public void setFenluAnswers(List<FenluAnswer> fenluAnswers) { this.fenluAnswers = fenluAnswers; }
    }

    /** One entry line: borrow or lend, the account and the amount (-9999: none typed). */
    public static class FenluAnswer implements Serializable {
        private int fenluAnswerId;
        private String fenluAnswerType;
        private String fenluAnswerSubject;
        private double fenluAnswerMoney = -9999;

        public int getFenluAnswerId() { return fenluAnswerId; }
        public void setFenluAnswerId(int fenluAnswerId) { this.fenluAnswerId = fenluAnswerId; }
        public String getFenluAnswerType() { return fenluAnswerType; }
        public void setFenluAnswerType(String fenluAnswerType) { this.fenluAnswerType = fenluAnswerType; }
        public String getFenluAnswerSubject() { return fenluAnswerSubject; }
        public void setFenluAnswerSubject(String fenluAnswerSubject) { this.fenluAnswerSubject = fenluAnswerSubject; }
        public double getFenluAnswerMoney() { return fenluAnswerMoney; }
        public void setFenluAnswerMoney(double fenluAnswerMoney) { this.fenluAnswerMoney = fenluAnswerMoney; }
    }
}
