/*
 * Holds one question record and its nested topic content as plain data, with no logic beyond
 * storing and returning values. Every getter returns the field exactly as last set, and every
 * setter overwrites it without checks or conversion. Fields without a setter call keep Java
 * defaults: 0 for the int fields, 0L for the long fields, and null for the Object, String and
 * nested-bean fields. Neither class overrides equals or hashCode, so two instances holding the
 * same values still compare as different objects.
 */
package com.evdanix.community.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its default. Nothing validates one field against another, so callers must keep related values
 * consistent themselves.
 */
public class MySameQuestionBean {

    /**
     * Fields typed Object accept any value, including null. Callers must check and cast what they
     * read back, because the getters return the same reference that was stored.
     */
    private Object address;
    private Object allowEdit;
    private Object allowReply;
    private Object ansReadStatus;
    private Object answer;
    /**
     * The int fields cannot tell "never set" from a real value of 0, since both read back as 0.
     */
    private int answerId;
    private Object answers;
    private Object bbsCateId;
    private int bbsId;
    private int bbsStatus;
    private Object checkStatus;
    /**
     * classId is a String, unlike the int identifiers around it, so it can be null and is compared
     * by text, not by number.
     */
    private String classId;
    private int classStatus;
    private Object classType;
    /**
     * closeDate and createTime are stored as raw long numbers, and no unit conversion or
     * formatting happens here.
     */
    private long closeDate;
    private int collectNum;
    private Object collectTime;
    private Object contents;
    private long createTime;
    private int creator;
    private int creatorType;
    private int delType;
    private Object editor;
    private Object editorTime;
    private Object editorType;
    private Object epStatus;
    private Object highlight;
    private int id;
    private Object ip;
    private Object isCollect;
    private Object isPraise;
    private Object isResolve;
    private Object isSameQuestion;
    private Object lastAddQuesId;
    private Object lastAddQuesTime;
    private Object lastAnsAddQuesId;
    private Object lastAnsId;
    private Object lastReplyId;
    private Object lastReplyTime;
    private Object quesLastUpdTime;
    private Object reason;
    private int replyNum;
    private int resolveNum;
    /**
     * sameQuesNum is a stored count only. Setting it does not touch isSameQuestion or any other
     * field, and setting those does not change it.
     */
    private int sameQuesNum;
    private Object skuId;
    private Object source;
    private Object teacher;
    private String title;
    private Object top;
    private Object topic;
    /**
     * Holds a single nested TopicContentBean reference, which stays null until setTopicContent is
     * called.
     */
    private TopicContentBean topicContent;
    private int type;
    private int upNum;
    private Object user;
    private int viewNum;

    /**
     * adapterType sits apart from the record fields and reads 0 until setAdapterType is called.
     */
    private int adapterType;

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(Object allowEdit) {
        this.allowEdit = allowEdit;
    }

    public Object getAllowReply() {
        return allowReply;
    }

    public void setAllowReply(Object allowReply) {
        this.allowReply = allowReply;
    }

    public Object getAnsReadStatus() {
        return ansReadStatus;
    }

    public void setAnsReadStatus(Object ansReadStatus) {
        this.ansReadStatus = ansReadStatus;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public Object getAnswers() {
        return answers;
    }

    public void setAnswers(Object answers) {
        this.answers = answers;
    }

    public Object getBbsCateId() {
        return bbsCateId;
    }

    public void setBbsCateId(Object bbsCateId) {
        this.bbsCateId = bbsCateId;
    }

    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public int getBbsStatus() {
        return bbsStatus;
    }

    public void setBbsStatus(int bbsStatus) {
        this.bbsStatus = bbsStatus;
    }

    public Object getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Object checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public Object getClassType() {
        return classType;
    }

    public void setClassType(Object classType) {
        this.classType = classType;
    }

    public long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public Object getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Object collectTime) {
        this.collectTime = collectTime;
    }

    public Object getContents() {
        return contents;
    }

    public void setContents(Object contents) {
        this.contents = contents;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(int creatorType) {
        this.creatorType = creatorType;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public Object getEditor() {
        return editor;
    }

    public void setEditor(Object editor) {
        this.editor = editor;
    }

    public Object getEditorTime() {
        return editorTime;
    }

    public void setEditorTime(Object editorTime) {
        this.editorTime = editorTime;
    }

    public Object getEditorType() {
        return editorType;
    }

    public void setEditorType(Object editorType) {
        this.editorType = editorType;
    }

    public Object getEpStatus() {
        return epStatus;
    }

    public void setEpStatus(Object epStatus) {
        this.epStatus = epStatus;
    }

    public Object getHighlight() {
        return highlight;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getIp() {
        return ip;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }

    public Object getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public Object getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Object isPraise) {
        this.isPraise = isPraise;
    }

    public Object getIsResolve() {
        return isResolve;
    }

    public void setIsResolve(Object isResolve) {
        this.isResolve = isResolve;
    }

    public Object getIsSameQuestion() {
        return isSameQuestion;
    }

    public void setIsSameQuestion(Object isSameQuestion) {
        this.isSameQuestion = isSameQuestion;
    }

    public Object getLastAddQuesId() {
        return lastAddQuesId;
    }

    public void setLastAddQuesId(Object lastAddQuesId) {
        this.lastAddQuesId = lastAddQuesId;
    }

    public Object getLastAddQuesTime() {
        return lastAddQuesTime;
    }

    public void setLastAddQuesTime(Object lastAddQuesTime) {
        this.lastAddQuesTime = lastAddQuesTime;
    }

    public Object getLastAnsAddQuesId() {
        return lastAnsAddQuesId;
    }

    public void setLastAnsAddQuesId(Object lastAnsAddQuesId) {
        this.lastAnsAddQuesId = lastAnsAddQuesId;
    }

    public Object getLastAnsId() {
        return lastAnsId;
    }

    public void setLastAnsId(Object lastAnsId) {
        this.lastAnsId = lastAnsId;
    }

    public Object getLastReplyId() {
        return lastReplyId;
    }

    public void setLastReplyId(Object lastReplyId) {
        this.lastReplyId = lastReplyId;
    }

    public Object getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(Object lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public Object getQuesLastUpdTime() {
        return quesLastUpdTime;
    }

    public void setQuesLastUpdTime(Object quesLastUpdTime) {
        this.quesLastUpdTime = quesLastUpdTime;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    /**
     * replyNum is stored on its own and is not computed from the answers or lastReplyId fields.
     */
    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getResolveNum() {
        return resolveNum;
    }

    public void setResolveNum(int resolveNum) {
        this.resolveNum = resolveNum;
    }

    public int getSameQuesNum() {
        return sameQuesNum;
    }

    public void setSameQuesNum(int sameQuesNum) {
        this.sameQuesNum = sameQuesNum;
    }

    public Object getSkuId() {
        return skuId;
    }

    public void setSkuId(Object skuId) {
        this.skuId = skuId;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getTeacher() {
        return teacher;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTop() {
        return top;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public Object getTopic() {
        return topic;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }

    /**
     * Returns the stored instance itself or null, so changes made through the returned object also
     * show through this bean.
     */
    public TopicContentBean getTopicContent() {
        return topicContent;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setTopicContent(TopicContentBean topicContent) {
        this.topicContent = topicContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Being static, it can be created without an outer MySameQuestionBean and keeps no link back
     * to the record that holds it.
     */
    public static class TopicContentBean {

        private Object bbsVoteRecord;
        private String content;
        /**
         * This createTime is a separate value from the outer bean's createTime, and the two are
         * never synchronised.
         */
        private long createTime;
        private int id;
        private Object imgContent;
        /**
         * The wildcard type means elements read back only as Object, and callers cannot add
         * elements through this type.
         */
        private List<?> imgs;
        private int topicId;
        private int type;
        private Object voteItems;

        public Object getBbsVoteRecord() {
            return bbsVoteRecord;
        }

        public void setBbsVoteRecord(Object bbsVoteRecord) {
            this.bbsVoteRecord = bbsVoteRecord;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImgContent() {
            return imgContent;
        }

        public void setImgContent(Object imgContent) {
            this.imgContent = imgContent;
        }

        public List<?> getImgs() {
            return imgs;
        }

        /**
         * Keeps the caller's list reference as it is, so later changes to that list show here, and
         * null is accepted.
         */
        public void setImgs(List<?> imgs) {
            this.imgs = imgs;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns whatever was last passed to setVoteItems, or null if it was never set.
         */
        public Object getVoteItems() {
            return voteItems;
        }

        public void setVoteItems(Object voteItems) {
            this.voteItems = voteItems;
        }

    }
}
