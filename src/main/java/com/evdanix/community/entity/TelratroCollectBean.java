/*
 * Holds one collected entry: a time string, a nested small-video record, a type code and a user
 * id. Equality and hashing look only at the collectTime text before its last space, so entries
 * with the same prefix count as duplicates in hash sets and maps, whatever their video, user or
 * type. The copy constructor shares collectTime, smallVideo and userId with its source.
 */
package com.evdanix.community.entity;

import android.util.Log;

import java.util.Objects;

/**
 * No no-argument constructor exists, because declaring the copy constructor removes the implicit
 * one. Every instance must therefore be built from another instance.
 */
public class TelratroCollectBean {

    private String collectTime;
    private SmallVideoBean smallVideo;
    private int type;
    private int userId;

    /**
     * Copies three fields by reference, so both objects share one SmallVideoBean and edits to it
     * show through either. The type field is not copied and stays at 0. A null entity throws
     * NullPointerException on the first field read.
     */
    public TelratroCollectBean(TelratroCollectBean entity) {
        this.collectTime = entity.collectTime;
        this.smallVideo = entity.smallVideo;
        this.userId = entity.userId;
    }

    /**
     * Two entries are equal when their collectTime parts before each one's last space match, as
     * hashCode cuts them: "12 34" equals "12 99". A time without a space is compared whole; null
     * or another type is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test rejects null and other types before the cast below, so the cast
        // cannot fail.
        if (!(obj instanceof TelratroCollectBean)) {
            return false;
        }
        TelratroCollectBean entity= (TelratroCollectBean) obj;
        // Each side is cut at its own last space
        Log.e("TelratroCollectBean","time:"+day(entity.collectTime));
        // Objects.equals treats two nulls as equal. Two entries with null collectTime are
        // therefore equal, which matches hashCode returning 0 for both.
        if(Objects.equals(day(collectTime), day(entity.collectTime))){
            return true;
        }
        return false;
    }

    /**
     * Returns null or a space-free string unchanged, and otherwise returns the text before the
     * last space. For example, "a b c" gives "a b" and "ab" gives "ab".
     */
    private static String day(String time) {
        return time == null || time.lastIndexOf(" ") < 0 ? time : time.substring(0, time.lastIndexOf(" "));
    }

    @Override
    public int hashCode() {
        // A null time hashes to 0, consistent with null times comparing equal in equals.
        if (collectTime == null) {
            return 0;
        }
        // This repeats the cut made by day, and the two must stay identical so that equal objects
        // share a hash. For example, "12 34" and "12 99" both hash as "12".
        int end = collectTime.lastIndexOf(" ");
        return (end < 0 ? collectTime : collectTime.substring(0, end)).hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returned as stored. equals compares the part before its last space.
     */
    public String getCollectTime() {
        return collectTime;
    }

    /**
     * Changing the time changes equality and the hash. Set it before the object is added to a hash
     * set or used as a map key, or later lookups will miss it.
     */
    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public SmallVideoBean getSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(SmallVideoBean smallVideo) {
        this.smallVideo = smallVideo;
    }

    /**
     * Reads 0 for objects made by the copy constructor until setType is called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Plain holder for the collected video's fields. The outer equals and hashCode never read it.
     */
    public static class SmallVideoBean {
        private int id;
        private String lineOneImage;
        private String lineTwoImage;
        private String content;
        private String ccVideoId;
        private int ccVideoWidth;
        private int ccVideoHeight;
        private String neteaseVideoId;
        private int neteaseVideoHeight;
        private int neteaseVideoWidth;
        private String videoTag;
        private int praiseNum;
        private int replyShareState;
        private int praiseStatus;
        private int shareNum;
        private int replyNum;
        /**
         * topComment is typed Object, so callers must check its type before use.
         */
        private Object topComment;
        private int topState;
        private int collectStatus;
        /**
         * praiseBase and shareBase are stored apart from praiseNum and shareNum, and nothing here
         * adds or combines them.
         */
        private int praiseBase;
        private int shareBase;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLineOneImage() {
            return lineOneImage;
        }

        public void setLineOneImage(String lineOneImage) {
            this.lineOneImage = lineOneImage;
        }

        public String getLineTwoImage() {
            return lineTwoImage;
        }

        public void setLineTwoImage(String lineTwoImage) {
            this.lineTwoImage = lineTwoImage;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public String getCcVideoId() {
            return ccVideoId;
        }

        public void setCcVideoId(String ccVideoId) {
            this.ccVideoId = ccVideoId;
        }

        public int getCcVideoWidth() {
            return ccVideoWidth;
        }

        public void setCcVideoWidth(int ccVideoWidth) {
            this.ccVideoWidth = ccVideoWidth;
        }

        public int getCcVideoHeight() {
            return ccVideoHeight;
        }

        public void setCcVideoHeight(int ccVideoHeight) {
            this.ccVideoHeight = ccVideoHeight;
        }


        public String getNeteaseVideoId() {
            return neteaseVideoId;
        }

        public void setNeteaseVideoId(String neteaseVideoId) {
            this.neteaseVideoId = neteaseVideoId;
        }

        public int getNeteaseVideoHeight() {
            return neteaseVideoHeight;
        }

        public void setNeteaseVideoHeight(int neteaseVideoHeight) {
            this.neteaseVideoHeight = neteaseVideoHeight;
        }

        public int getNeteaseVideoWidth() {
            return neteaseVideoWidth;
        }

        public void setNeteaseVideoWidth(int neteaseVideoWidth) {
            this.neteaseVideoWidth = neteaseVideoWidth;
        }

        public String getVideoTag() {
            return videoTag;
        }

        public void setVideoTag(String videoTag) {
            this.videoTag = videoTag;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getReplyShareState() {
            return replyShareState;
        }

        public void setReplyShareState(int replyShareState) {
            this.replyShareState = replyShareState;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public Object getTopComment() {
            return topComment;
        }

        public void setTopComment(Object topComment) {
            this.topComment = topComment;
        }

        public int getTopState() {
            return topState;
        }

        public void setTopState(int topState) {
            this.topState = topState;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public int getPraiseBase() {
            return praiseBase;
        }

        public void setPraiseBase(int praiseBase) {
            this.praiseBase = praiseBase;
        }

        public int getShareBase() {
            return shareBase;
        }

        /**
         * Stores the value as given, with no range check, so negative values are kept.
         */
        public void setShareBase(int shareBase) {
            this.shareBase = shareBase;
        }
    }
}
