/*
 * Holds a large set of mutable bean fields, most typed Object, plus a nested TopicContent.
 * Equality does not compare the content at all. equals and hashCode both format collectTime as a
 * yyyy-MM-dd string in the default time zone, so beans with collectTime on the same day count as
 * one, for example in a HashSet. The copy constructor builds a new bean from an existing one.
 * TopicContent is an inner class and must be created through an enclosing CollectBean.
 */
package com.evdanix.community.entity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Fields are only reached through the plain getters and setters below. The only logic is the copy
 * constructor, equality and date formatting.
 */
public class CollectBean {

    private int id;
    private String title;
    /**
     * Fields declared as Object accept any value through their setters, and the bean never casts
     * or inspects them. Their getters return null until something is set.
     */
    private Object topic;
    private int type;
    private Object creator;
    private Object creatorType;
    private Object skuId;
    private Object classType;
    /**
     * classId and bbsId are Strings here, unlike the int id and type above.
     */
    private String classId;
    private String bbsId;
    private Object bbsCateId;
    private Object source;
    private Object lastReplyId;
    private Object lastReplyTime;
    private Object viewNum;
    private Object collectNum;
    private Object replyNum;
    private Object upNum;
    private Object sameQuesNum;
    private Object resolveNum;
    private Object top;
    private Object highlight;
    private Object ip;
    private Object address;
    private Object answerId;
    /**
     * delType is one of the few primitive fields, so it reads 0 when never set rather than null.
     */
    private int delType;
    private Object allowReply;
    private Object allowEdit;
    private Object checkStatus;
    /**
     * createTime, closeDate and collectTime are longs. Only collectTime takes part in equals and
     * hashCode.
     */
    private long createTime;
    private Object editor;
    private Object editorType; //编辑的类型
    private Object editorTime; //编辑时间
    private Object lastAnsAddQuesId;
    private Object teacher;
    private Object epStatus;
    private Object reason;
    private Object lastAddQuesId;
    private Object lastAddQuesTime;
    private Object lastAnsId;
    private Object quesLastUpdTime;
    private long closeDate;  //结束时间
    private Object isPraise;
    private Object isCollect;
    private Object isResolve;
    private Object isSameQuestion;
    private Object user;
    /**
     * The only field with a nested bean type. Creating a TopicContent needs an enclosing
     * CollectBean instance.
     */
    private TopicContent topicContent;
    private Object contents;
    private Object answer;
    private Object answers;
    /**
     * collectTime drives equality: two beans match exactly when their collectTime values format to
     * the same date string.
     */
    private long collectTime;
    /**
     * bbsStatus has a getter and setter, but the copy constructor does not copy it, so a copy
     * always starts with bbsStatus 0.
     */
    private int bbsStatus;


    /**
     * Copies each field except bbsStatus by plain assignment, so topicContent and the Object
     * fields refer to the same objects in the copy and the source. Changing the shared
     * TopicContent through one bean shows through the other. This is the only declared
     * constructor, so Java adds no no-arg constructor. A null argument throws NullPointerException
     * on the first getter call.
     */
    public CollectBean(CollectBean collectBean) {
        this.id = collectBean.getId();
        this.title = collectBean.getTitle();
        this.topic = collectBean.getTopic();
        this.type = collectBean.getType();
        this.creator = collectBean.getCreator();
        this.creatorType = collectBean.getCreatorType();
        this.skuId = collectBean.getSkuId();
        this.classType = collectBean.getClassType();
        this.classId = collectBean.getClassId();
        this.bbsId = collectBean.getBbsId();
        this.bbsCateId = collectBean.getBbsCateId();
        this.source = collectBean.getSource();
        this.lastReplyId = collectBean.getLastReplyId();
        this.lastReplyTime = collectBean.getLastReplyTime();
        this.viewNum = collectBean.getViewNum();
        this.collectNum = collectBean.getCollectNum();
        this.replyNum = collectBean.getReplyNum();
        this.upNum = collectBean.getUpNum();
        this.sameQuesNum = collectBean.getSameQuesNum();
        this.resolveNum = collectBean.getResolveNum();
        this.top = collectBean.getTop();
        this.highlight = collectBean.getHighlight();
        this.ip = collectBean.getIp();
        this.address = collectBean.getAddress();
        this.answerId = collectBean.getAnswerId();
        this.delType = collectBean.getDelType();
        this.allowReply = collectBean.getAllowReply();
        this.allowEdit = collectBean.getAllowEdit();
        this.checkStatus = collectBean.getCheckStatus();
        this.createTime = collectBean.getCreateTime();
        this.editor = collectBean.getEditor();
        this.editorType = collectBean.getEditorType();
        this.editorTime = collectBean.getEditorTime();
        this.lastAnsAddQuesId = collectBean.getLastAnsAddQuesId();
        this.teacher = collectBean.getTeacher();
        this.epStatus = collectBean.getEpStatus();
        this.reason = collectBean.getReason();
        this.lastAddQuesId = collectBean.getLastAddQuesId();
        this.lastAddQuesTime = collectBean.getLastAddQuesTime();
        this.lastAnsId = collectBean.getLastAnsId();
        this.quesLastUpdTime = collectBean.getQuesLastUpdTime();
        this.closeDate = collectBean.getCloseDate();
        this.isPraise = collectBean.getIsPraise();
        this.isCollect = collectBean.getIsCollect();
        this.isResolve = collectBean.getIsResolve();
        this.isSameQuestion = collectBean.getIsSameQuestion();
        this.user = collectBean.getUser();
        this.topicContent = collectBean.getTopicContent();
        this.contents = collectBean.getContents();
        this.answer = collectBean.getAnswer();
        this.answers = collectBean.getAnswers();
        this.collectTime = collectBean.getCollectTime();
    }

    /**
     * Two beans are equal when their collectTime falls on the same calendar day in the default
     * time zone, e.g. 09:00 and 23:00 on one day match. Null and non-CollectBean arguments are
     * never equal. hashCode follows the same day.
     */
    public boolean equals(Object obj) {
        // A null argument also fails instanceof, so it returns false here rather than throwing.
        if (!(obj instanceof CollectBean)) {
            return false;
        }
        // Both dates come from timeToDate, so both beans use the same pattern and zone. No other
        // field is compared, so two beans with different ids and titles but the same day are
        // equal.
        String selfDate = timeToDate(this);
        String objDate = timeToDate((CollectBean) obj);
        if (selfDate.equals(objDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes the same date string that equals compares, so equal beans always get equal hashes. If
     * collectTime changes while the bean is in a HashSet or is a HashMap key, its hash changes and
     * the collection can no longer find it.
     */
    @Override
    public int hashCode() {
        return timeToDate(this).hashCode();
    }

    /**
     * Formats the argument's collectTime, not this bean's, as epoch milliseconds through
     * DateFormat.format(Object), which accepts the boxed Long as a Number. In UTC, 0 and 86399999
     * both give 1970-01-01, and 86400000 gives 1970-01-02. A different default zone moves the day
     * boundary. A new SimpleDateFormat per call means no formatter state is shared between
     * threads. A null argument throws NullPointerException.
     */
    public String timeToDate(CollectBean collectBean) {
        long millisecond = collectBean.getCollectTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(millisecond);
    }

    /**
     * Getters return the stored field directly, with no copying and no defaults substituted.
     */
    public Object getAddress() {
        return address;
    }

    public Object getAllowEdit() {
        return allowEdit;
    }

    public Object getAllowReply() {
        return allowReply;
    }

    public Object getAnswer() {
        return answer;
    }

    public Object getAnswerId() {
        return answerId;
    }

    public Object getAnswers() {
        return answers;
    }

    public Object getBbsCateId() {
        return bbsCateId;
    }

    public String getBbsId() {
        return bbsId;
    }

    public int getBbsStatus() {
        return bbsStatus;
    }

    public Object getCheckStatus() {
        return checkStatus;
    }

    public String getClassId() {
        return classId;
    }

    public Object getClassType() {
        return classType;
    }

    public long getCloseDate() {
        return closeDate;
    }

    public Object getCollectNum() {
        return collectNum;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public Object getContents() {
        return contents;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getCreator() {
        return creator;
    }

    public Object getCreatorType() {
        return creatorType;
    }

    public int getDelType() {
        return delType;
    }

    public Object getEditor() {
        return editor;
    }

    public Object getEditorTime() {
        return editorTime;
    }

    public Object getEditorType() {
        return editorType;
    }

    public Object getEpStatus() {
        return epStatus;
    }

    public Object getHighlight() {
        return highlight;
    }

    public int getId() {
        return id;
    }

    public Object getIp() {
        return ip;
    }

    public Object getIsCollect() {
        return isCollect;
    }

    public Object getIsPraise() {
        return isPraise;
    }

    public Object getIsResolve() {
        return isResolve;
    }

    public Object getIsSameQuestion() {
        return isSameQuestion;
    }

    public Object getLastAddQuesId() {
        return lastAddQuesId;
    }

    public Object getLastAddQuesTime() {
        return lastAddQuesTime;
    }

    public Object getLastAnsAddQuesId() {
        return lastAnsAddQuesId;
    }

    public Object getLastAnsId() {
        return lastAnsId;
    }

    public Object getLastReplyId() {
        return lastReplyId;
    }

    public Object getLastReplyTime() {
        return lastReplyTime;
    }

    public Object getQuesLastUpdTime() {
        return quesLastUpdTime;
    }

    public Object getReason() {
        return reason;
    }

    public Object getReplyNum() {
        return replyNum;
    }

    public Object getResolveNum() {
        return resolveNum;
    }

    public Object getSameQuesNum() {
        return sameQuesNum;
    }

    public Object getSkuId() {
        return skuId;
    }

    public Object getSource() {
        return source;
    }

    public Object getTeacher() {
        return teacher;
    }

    public String getTitle() {
        return title;
    }

    public Object getTop() {
        return top;
    }

    public Object getTopic() {
        return topic;
    }

    /**
     * Returns the stored TopicContent itself, not a copy, so edits made through it change this
     * bean.
     */
    public TopicContent getTopicContent() {
        return topicContent;
    }

    public int getType() {
        return type;
    }

    public Object getUpNum() {
        return upNum;
    }

    public Object getUser() {
        return user;
    }

    public Object getViewNum() {
        return viewNum;
    }

    /**
     * Setters store the argument as given, with no checks. Passing null clears an Object or String
     * field.
     */
    public void setAddress(Object address) {
        this.address = address;
    }

    public void setAllowEdit(Object allowEdit) {
        this.allowEdit = allowEdit;
    }

    public void setAllowReply(Object allowReply) {
        this.allowReply = allowReply;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public void setAnswerId(Object answerId) {
        this.answerId = answerId;
    }

    public void setAnswers(Object answers) {
        this.answers = answers;
    }

    public void setBbsCateId(Object bbsCateId) {
        this.bbsCateId = bbsCateId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public void setBbsStatus(int bbsStatus) {
        this.bbsStatus = bbsStatus;
    }

    public void setCheckStatus(Object checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassType(Object classType) {
        this.classType = classType;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    public void setCollectNum(Object collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * Changing collectTime changes which beans this one equals and what hashCode returns.
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setContents(Object contents) {
        this.contents = contents;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setCreatorType(Object creatorType) {
        this.creatorType = creatorType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public void setEditor(Object editor) {
        this.editor = editor;
    }

    public void setEditorTime(Object editorTime) {
        this.editorTime = editorTime;
    }

    public void setEditorType(Object editorType) {
        this.editorType = editorType;
    }

    public void setEpStatus(Object epStatus) {
        this.epStatus = epStatus;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(Object isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsResolve(Object isResolve) {
        this.isResolve = isResolve;
    }

    public void setIsSameQuestion(Object isSameQuestion) {
        this.isSameQuestion = isSameQuestion;
    }

    public void setLastAddQuesId(Object lastAddQuesId) {
        this.lastAddQuesId = lastAddQuesId;
    }

    public void setLastAddQuesTime(Object lastAddQuesTime) {
        this.lastAddQuesTime = lastAddQuesTime;
    }

    public void setLastAnsAddQuesId(Object lastAnsAddQuesId) {
        this.lastAnsAddQuesId = lastAnsAddQuesId;
    }

    public void setLastAnsId(Object lastAnsId) {
        this.lastAnsId = lastAnsId;
    }

    public void setLastReplyId(Object lastReplyId) {
        this.lastReplyId = lastReplyId;
    }

    public void setLastReplyTime(Object lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setQuesLastUpdTime(Object quesLastUpdTime) {
        this.quesLastUpdTime = quesLastUpdTime;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public void setReplyNum(Object replyNum) {
        this.replyNum = replyNum;
    }

    public void setResolveNum(Object resolveNum) {
        this.resolveNum = resolveNum;
    }

    public void setSameQuesNum(Object sameQuesNum) {
        this.sameQuesNum = sameQuesNum;
    }

    public void setSkuId(Object skuId) {
        this.skuId = skuId;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }

    public void setTopicContent(TopicContent topicContent) {
        this.topicContent = topicContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpNum(Object upNum) {
        this.upNum = upNum;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public void setViewNum(Object viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing CollectBean, so
     * outside code must create it as outer.new TopicContent(). Its createTime, id and type are
     * separate from the outer bean's fields with the same names.
     */
    public class TopicContent {

        private Object bbsVoteRecord;
        private String content;
        private long createTime;
        private int id;
        private Object imgContent;
        /**
         * Typed List<?>, so elements read back as Object and setImgs accepts a list of any element
         * type.
         */
        private List<?> imgs;
        private int topicId;
        private int type;
        private Object voteItems;

        /**
         * Like the outer getters, these return fields as stored. imgs and the Object fields are
         * null until set.
         */
        public Object getBbsVoteRecord() {
            return bbsVoteRecord;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public Object getImgContent() {
            return imgContent;
        }

        public List<?> getImgs() {
            return imgs;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getType() {
            return type;
        }

        public Object getVoteItems() {
            return voteItems;
        }

        public void setBbsVoteRecord(Object bbsVoteRecord) {
            this.bbsVoteRecord = bbsVoteRecord;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgContent(Object imgContent) {
            this.imgContent = imgContent;
        }

        /**
         * Stores the given list reference itself, so later changes to that list also show through
         * getImgs.
         */
        public void setImgs(List<?> imgs) {
            this.imgs = imgs;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVoteItems(Object voteItems) {
            this.voteItems = voteItems;
        }
    }

}
