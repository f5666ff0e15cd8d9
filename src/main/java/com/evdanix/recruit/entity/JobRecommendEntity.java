/*
 * Wraps one page of recommendations as a total count plus a list of nested message items, each a
 * plain serializable bean.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位推荐的一页
 */
public class JobRecommendEntity implements Serializable {

    /**
     * The bean holds total on its own; it is not derived from data, so the two can differ, for
     * example total 40 with 10 items on this page.
     */
    private int total;
    /**
     * Null until set; the list object passed in must be serializable for the bean to serialize.
     */
    private List<JobRecommendEntity.MsgEntity> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<JobRecommendEntity.MsgEntity> getData() {
        return data;
    }

    public void setData(List<JobRecommendEntity.MsgEntity> data) {
        this.data = data;
    }

    /** 一条推荐消息：推荐的职位与用户的反馈 */
    public static class MsgEntity implements Serializable {

        private int msgId;
        private String saId;
        private String title;
        private String content;
        private long createTime;
        /**
         * An int, so it reads 0 until a value is set.
         */
        private int feedbackId;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public String getSaId() {
            return saId;
        }

        public void setSaId(String saId) {
            this.saId = saId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(int feedbackId) {
            this.feedbackId = feedbackId;
        }
    }
}
