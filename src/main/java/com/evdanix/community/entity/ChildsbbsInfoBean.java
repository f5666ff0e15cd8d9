package com.evdanix.community.entity;

/**
 * A sub-forum of the class forum (CommunityApi.getChildBbsList): its bbs id, name and number of
 * questions.
 */
public class ChildsbbsInfoBean {

    private long id;
    private String name;
    private int quesNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public void setQuesNum(int quesNum) {
        this.quesNum = quesNum;
    }
}
