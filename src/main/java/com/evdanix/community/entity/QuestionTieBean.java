package com.evdanix.community.entity;

/**
 * A question of the teacher's question list (CommunityApi getTeacherQuestions/getTeacherQuestionsAll),
 * as the answer lists show it: its title and text, the asker, the board or live course it came from,
 * how many asked the same, and the time it was sorted by.
 */
public class QuestionTieBean {
    private long id;
    private long quesId;
    private String title;
    private String content;
    private long bbsId;
    private String bbsName;
    private String bbsCateName;
    private long courseId;
    private String courseName;
    private int sameQuesNum;
    private long sortDate;
    private HomePageTopicsBean.UserBean user;

    public long getId() {
        return id;
    }

    public long getQuesId() {
        return quesId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getBbsId() {
        return bbsId;
    }

    public String getBbsName() {
        return bbsName;
    }

    public String getBbsCateName() {
        return bbsCateName;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getSameQuesNum() {
        return sameQuesNum;
    }

    public long getSortDate() {
        return sortDate;
    }

    public HomePageTopicsBean.UserBean getUser() {
        return user;
    }
}
