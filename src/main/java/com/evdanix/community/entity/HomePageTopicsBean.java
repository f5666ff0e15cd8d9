/*
 * Holds the data of one topic entry for a community home page as a plain mutable bean, with four
 * nested types for its author, its content, a single answer and a list of answers. Each field is
 * read and written only through its own getter and setter, with no validation or derived values,
 * so values come out exactly as they went in. Many fields are declared Integer or Long while their
 * getters return int or long, so those getters unbox and throw NullPointerException until the
 * matching setter has run. UserBean and TopicContentBean are static nested and Serializable,
 * whereas AnswerBean and AnswersBean are inner classes tied to an enclosing instance.
 */
package com.evdanix.community.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页集合父
 */

public class HomePageTopicsBean {

    /**
     * One of only two primitive fields in the outer bean, together with createTime, so it reads as
     * 0 before setId is called, while every other field here starts as null.
     */
    private long id;
    private String title;
    private String topic;
    /**
     * Declared Integer but exposed through getType and setType as int, so it stays null until
     * setType runs and getType then unboxes it; creatorType, skuId, viewNum, replyNum, resolveNum,
     * top, highlight, delType, allowReply, allowEdit, checkStatus and epStatus follow the same
     * Integer-field, int-accessor pattern.
     */
    private Integer type;
    /**
     * Likewise a Long field behind long accessors, as are classType, bbsId and bbsCateId; classId,
     * by contrast, keeps Long on both sides and can be returned as null.
     */
    private Long creator;
    private Integer creatorType;
    private Integer skuId;
    private Long classType;
    private Long classId;
    private Long bbsId;
    private Long bbsCateId;
    private String source;
    private Integer lastReplyId;
    private Long lastReplyTime;
    private Integer viewNum;
    private Integer collectNum;
    private Integer replyNum;
    private Integer upNum;
    private Integer sameQuesNum;
    private Integer resolveNum;
    private Integer top;
    private Integer highlight;
    private String ip;
    private String address;
    /**
     * Uses Integer on both getter and setter, so null is a possible return; no code here links
     * this number to the answer object stored below.
     */
    private Integer answerId;
    private Integer delType;
    private Integer allowReply;
    private Integer allowEdit;
    private Integer checkStatus;
    private long createTime;
    /**
     * editor, editorType, editorTime, teacher and reason are typed Object, so whatever value was
     * set is returned unchanged and any caller needing a concrete type has to cast it.
     */
    private Object editor;
    private Object editorType;
    private Object editorTime;
    private Object teacher;
    private Integer epStatus;
    private Object reason;
    /**
     * Holds the static nested UserBean, which can be created without any instance of this outer
     * class.
     */
    private UserBean user;
    private TopicContentBean topicContent;
    private String contents;
    /**
     * AnswerBean is an inner class, so the value stored here must have been created against some
     * HomePageTopicsBean instance, as in outer.new AnswerBean(), though not necessarily this one.
     */
    private AnswerBean answer;
    private Integer isPraise;
    private Integer isCollect;
    private Integer isSameQuestion;
    private Long lastAddQuesId;
    private Long lastAddQuesTime;
    private Long lastAnsId;
    private Long lastAnsAddQuesId;
    private Long quesLastUpateTime;
    private Long originalId;
    private Integer bbsStatuse;
    /**
     * The element type AnswersBean is also an inner class; the list is stored by reference in
     * setAnswers and returned as-is by getAnswers, so changes made through either reference show
     * up in this bean.
     */
    private List<AnswersBean> answers;

    public String getAddress() {
        return address;
    }

    /**
     * Unboxes allowEdit; throws NullPointerException if setAllowEdit has not been called, since
     * the field has no default.
     */
    public int getAllowEdit() {
        return allowEdit;
    }

    public int getAllowReply() {
        return allowReply;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * Unboxes the Long field, returning the stored number, or throwing NullPointerException while
     * bbsCateId is still null.
     */
    public long getBbsCateId() {
        return bbsCateId;
    }

    public long getBbsId() {
        return bbsId;
    }

    /**
     * Returns the wrapper itself, so unlike getCheckStatus or getEpStatus it passes null through
     * when the value was never set.
     */
    public Integer getBbsStatuse() {
        return bbsStatuse;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public Long getClassId() {
        return classId;
    }

    public long getClassType() {
        return classType;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public String getContents() {
        return contents;
    }

    /**
     * createTime is primitive, so this returns 0 when no time has been set and never throws.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Unboxes creator; a bean built without setCreator makes this throw NullPointerException
     * rather than return 0.
     */
    public long getCreator() {
        return creator;
    }

    public int getCreatorType() {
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

    public int getEpStatus() {
        return epStatus;
    }

    public int getHighlight() {
        return highlight;
    }

    /**
     * Returns the primitive id directly, so it never throws and yields 0 for a bean whose setId
     * was not called.
     */
    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public Integer getIsPraise() {
        return isPraise;
    }

    public Integer getIsSameQuestion() {
        return isSameQuestion;
    }

    public Long getLastAddQuesId() {
        return lastAddQuesId;
    }

    public Long getLastAddQuesTime() {
        return lastAddQuesTime;
    }

    public Long getLastAnsAddQuesId() {
        return lastAnsAddQuesId;
    }

    public Long getLastAnsId() {
        return lastAnsId;
    }

    public Integer getLastReplyId() {
        return lastReplyId;
    }

    public Long getLastReplyTime() {
        return lastReplyTime;
    }

    /**
     * originalId has accessors but is not written by toString, making it the one outer field
     * absent from that text.
     */
    public Long getOriginalId() {
        return originalId;
    }

    public Long getQuesLastUpateTime() {
        return quesLastUpateTime;
    }

    public Object getReason() {
        return reason;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getResolveNum() {
        return resolveNum;
    }

    public Integer getSameQuesNum() {
        return sameQuesNum;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSource() {
        return source;
    }

    public Object getTeacher() {
        return teacher;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public String getTopic() {
        return topic;
    }

    public TopicContentBean getTopicContent() {
        return topicContent;
    }

    public int getType() {
        return type;
    }

    public Integer getUpNum() {
        return upNum;
    }

    public UserBean getUser() {
        return user;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Takes an int that is autoboxed into the Integer field, so after this call getAllowEdit can
     * no longer throw.
     */
    public void setAllowEdit(int allowEdit) {
        this.allowEdit = allowEdit;
    }

    public void setAllowReply(int allowReply) {
        this.allowReply = allowReply;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    /**
     * Stores the caller's list without copying; a null argument is kept and later returned by
     * getAnswers.
     */
    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    /**
     * The long argument is boxed into the Long field; calling this before getBbsCateId is what
     * keeps that getter from failing on null.
     */
    public void setBbsCateId(long bbsCateId) {
        this.bbsCateId = bbsCateId;
    }

    public void setBbsId(long bbsId) {
        this.bbsId = bbsId;
    }

    public void setBbsStatuse(Integer bbsStatuse) {
        this.bbsStatuse = bbsStatuse;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public void setClassType(long classType) {
        this.classType = classType;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setCreatorType(int creatorType) {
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

    public void setEpStatus(int epStatus) {
        this.epStatus = epStatus;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsSameQuestion(Integer isSameQuestion) {
        this.isSameQuestion = isSameQuestion;
    }

    public void setLastAddQuesId(Long lastAddQuesId) {
        this.lastAddQuesId = lastAddQuesId;
    }

    public void setLastAddQuesTime(Long lastAddQuesTime) {
        this.lastAddQuesTime = lastAddQuesTime;
    }

    public void setLastAnsAddQuesId(Long lastAnsAddQuesId) {
        this.lastAnsAddQuesId = lastAnsAddQuesId;
    }

    public void setLastAnsId(Long lastAnsId) {
        this.lastAnsId = lastAnsId;
    }

    public void setLastReplyId(Integer lastReplyId) {
        this.lastReplyId = lastReplyId;
    }

    public void setLastReplyTime(Long lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setOriginalId(Long originalId) {
        this.originalId = originalId;
    }

    public void setQuesLastUpateTime(Long quesLastUpateTime) {
        this.quesLastUpateTime = quesLastUpateTime;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setResolveNum(int resolveNum) {
        this.resolveNum = resolveNum;
    }

    public void setSameQuesNum(Integer sameQuesNum) {
        this.sameQuesNum = sameQuesNum;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicContent(TopicContentBean topicContent) {
        this.topicContent = topicContent;
    }

    /**
     * Boxes the int into the Integer field; until this has been called at least once, getType
     * cannot return a value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpNum(Integer upNum) {
        this.upNum = upNum;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }



    /**
     * Builds a one-line description by string concatenation; user and topicContent expand through
     * their own toString overrides, while answer and each element of answers print in the default
     * Object form because those classes do not override toString.
     */
    @Override
    public String toString() {
        // Reads the fields directly and never unboxes, so unlike the int getters it works on an
        // unset bean; a fresh instance prints id=0 and createTime=0 with the other fields shown as
        // null.
        return "HomePageTopicsBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", topic='" + topic + '\'' +
                ", type=" + type +
                ", creator=" + creator +
                ", creatorType=" + creatorType +
                ", skuId=" + skuId +
                ", classType=" + classType +
                ", classId=" + classId +
                ", bbsId=" + bbsId +
                ", bbsCateId=" + bbsCateId +
                ", source='" + source + '\'' +
                ", lastReplyId=" + lastReplyId +
                ", lastReplyTime=" + lastReplyTime +
                ", viewNum=" + viewNum +
                ", collectNum=" + collectNum +
                ", replyNum=" + replyNum +
                ", upNum=" + upNum +
                ", sameQuesNum=" + sameQuesNum +
                ", resolveNum=" + resolveNum +
                ", top=" + top +
                ", highlight=" + highlight +
                ", ip='" + ip + '\'' +
                ", address='" + address + '\'' +
                ", answerId=" + answerId +
                ", delType=" + delType +
                ", allowReply=" + allowReply +
                ", allowEdit=" + allowEdit +
                ", checkStatus=" + checkStatus +
                ", createTime=" + createTime +
                ", editor=" + editor +
                ", editorType=" + editorType +
                ", editorTime=" + editorTime +
                ", teacher=" + teacher +
                ", epStatus=" + epStatus +
                ", reason=" + reason +
                ", user=" + user +
                ", topicContent=" + topicContent +
                ", contents='" + contents + '\'' +
                ", answer=" + answer +
                ", answers=" + answers +
                ", isPraise=" + isPraise +
                ", isCollect=" + isCollect +
                ", isSameQuestion=" + isSameQuestion +
                ", lastAddQuesId=" + lastAddQuesId +
                ", lastAddQuesTime=" + lastAddQuesTime +
                ", lastAnsId=" + lastAnsId +
                ", lastAnsAddQuesId=" + lastAnsAddQuesId +
                ", quesLastUpateTime=" + quesLastUpateTime +
                ", bbsStatuse=" + bbsStatuse +
                '}';
    }

    /**
     * Author record attached to a topic; static and Serializable, so it can be built and
     * serialized on its own, while the outer bean itself does not implement Serializable.
     */
    public static class UserBean implements Serializable {

        /**
         * id stays a Long through its getter and can come back null, whereas type below is unboxed
         * by its getter.
         */
        private Long id;
        private String username;
        private String mobile;
        private String email;
        private String picUrl;
        private Integer type;
        private String levelIcon;

        public String getEmail() {
            return email;
        }

        public Long getId() {
            return id;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Unboxes type and throws NullPointerException until setType has been called.
         */
        public int getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Boxes the int argument, which makes later getType calls return that number instead of
         * throwing.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            // Lists id, username, mobile, email, picUrl and type; levelIcon is not included in the
            // text.
            return "UserBean{" +
                    "id=" + id +
                    ", username='" + username + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", email='" + email + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Content part of a topic; static nested and Serializable like UserBean, so it needs no
     * enclosing instance to construct.
     */
    public static class TopicContentBean  implements Serializable {

        /**
         * id, topicId and type are Integer fields behind int getters and setters, so each getter
         * throws NullPointerException until its setter has run, while createTime below is
         * primitive and defaults to 0.
         */
        private Integer id;
        private Integer topicId;
        private Integer type;
        private long createTime;
        private String content;
        private Object voteItems;
        private Object bbsVoteRecord;
        private String imgContent;
        /**
         * Declared as the concrete ArrayList rather than List, so setImgs accepts only an
         * ArrayList and getImgs returns the same instance that was set.
         */
        private ArrayList<String> imgs;


        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Unboxes id; returns the stored number, or throws NullPointerException when setId was
         * never called.
         */
        public int getId() {
            return id;
        }

        public String getImgContent() {
            return imgContent;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getType() {
            return type;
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

        public void setImgContent(String imgContent) {
            this.imgContent = imgContent;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Only id, topicId, type, createTime and content are printed; imgContent and imgs are
            // left out of the text.
            return "TopicContentBean{" +
                    "id=" + id +
                    ", topicId=" + topicId +
                    ", type=" + type +
                    ", createTime=" + createTime +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * Inner class holding a single answer; being non-static, it needs an enclosing
     * HomePageTopicsBean to construct, and it does not implement Serializable. Its fields are
     * primitives or a String, so id and topicId read as 0 before they are set.
     */
    public class AnswerBean {

        private int id;
        private int topicId;
        private String content;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Inner class for one entry of the answers list; like AnswerBean it needs an enclosing
     * instance to construct. Its numeric fields are all primitive, so none of its getters can
     * throw on unset values and they return 0 instead.
     */
    public class AnswersBean {

        private int id;
        private int topicId;
        /**
         * bbsId and bbsCateId are int here while the outer bean keeps them as Long behind long
         * accessors, so copying an outer value into these setters needs a narrowing cast.
         */
        private int bbsId;
        private int bbsCateId;
        private int replyId;
        /**
         * replyUserId and forUserId are plain ints paired with separate name and account strings,
         * each set on its own; no code here keeps an id consistent with its name or account.
         */
        private int replyUserId;
        private String replyUserName;
        private String replyUserAccount;
        private int forUserId;
        private String forUserName;
        private String forUserAccount;
        /**
         * ansUser, address and reason are typed Object, so address here is not the String used by
         * the outer bean and callers must cast whatever they read back.
         */
        private Object ansUser;
        private String source;
        private String content;
        private String imgContent;
        /**
         * Same ArrayList-typed image list as in TopicContentBean, stored and returned by reference
         * without copying.
         */
        private ArrayList<String> imgs;
        private String ip;
        private Object address;
        private int type;
        private int delType;
        private Object reason;
        /**
         * Primitive long, so getCreateTime returns 0 when no time has been set.
         */
        private long createTime;

        public Object getAddress() {
            return address;
        }

        public Object getAnsUser() {
            return ansUser;
        }

        public int getBbsCateId() {
            return bbsCateId;
        }

        public int getBbsId() {
            return bbsId;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDelType() {
            return delType;
        }

        public String getForUserAccount() {
            return forUserAccount;
        }

        public int getForUserId() {
            return forUserId;
        }

        public String getForUserName() {
            return forUserName;
        }

        public int getId() {
            return id;
        }

        public String getImgContent() {
            return imgContent;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }

        public String getIp() {
            return ip;
        }

        public Object getReason() {
            return reason;
        }

        /**
         * Returns the primitive replyId, which is 0 when setReplyId was never called.
         */
        public int getReplyId() {
            return replyId;
        }

        public String getReplyUserAccount() {
            return replyUserAccount;
        }

        public int getReplyUserId() {
            return replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getSource() {
            return source;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getType() {
            return type;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setAnsUser(Object ansUser) {
            this.ansUser = ansUser;
        }

        public void setBbsCateId(int bbsCateId) {
            this.bbsCateId = bbsCateId;
        }

        public void setBbsId(int bbsId) {
            this.bbsId = bbsId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelType(int delType) {
            this.delType = delType;
        }

        public void setForUserAccount(String forUserAccount) {
            this.forUserAccount = forUserAccount;
        }

        public void setForUserId(int forUserId) {
            this.forUserId = forUserId;
        }

        public void setForUserName(String forUserName) {
            this.forUserName = forUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgContent(String imgContent) {
            this.imgContent = imgContent;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public void setReplyUserAccount(String replyUserAccount) {
            this.replyUserAccount = replyUserAccount;
        }

        public void setReplyUserId(int replyUserId) {
            this.replyUserId = replyUserId;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
