/*
 * Holds one feed item as a mutable bean: every field is private and reached only through its own
 * getter and setter, with no checks and no derived values, so a sum such as praiseNum plus
 * praiseBase is left to the code that reads it. The class is Serializable, and its one nested
 * object, topComment, is a Serializable CommentsBean, so a whole item can be written out by Java
 * serialization.
 */
package com.evdanix.solsatia.entity;

import java.io.Serializable;

/**
 * One short video of the feed: its text, covers, the CC and NetEase video ids with their sizes,
 * like/share/reply counts (shown counts add the base numbers), the user's like and collect state,
 * whether it is pinned, its pinned comment, and what its trade bar opens (commodityPurchase: 1 goods
 * detail, 2 goods link, 3 interaction, 4 and 5 live, 6 web link; genericParameter carries the id or
 * url).
 */
public class JalbeRexEntity implements Serializable {
    /**
     * The video's id is kept as a String, while commodityId below is a long; an unset id stays
     * null.
     */
    private String id;
    private String content;
    private String lineOneImage;
    private String lineTwoImage;
    private String shareImage;
    private String videoTag;
    /**
     * The CC id with its width and height form one set, and neteaseVideoId with its two sizes form
     * another. The int sizes stay 0 when never set, so a width-over-height ratio would divide by 0
     * unless the height is checked first.
     */
    private String ccVideoId;
    private int ccVideoWidth;
    private int ccVideoHeight;
    private String neteaseVideoId;
    private int neteaseVideoWidth;
    private int neteaseVideoHeight;
    /**
     * This is the real like count; the shown count adds praiseBase, so praiseNum 12 with
     * praiseBase 300 shows 312.
     */
    private int praiseNum;
    private int praiseBase;
    /**
     * The like state is an int and is 0 when never set; nothing in this class gives meaning to its
     * other values.
     */
    private int praiseStatus;
    /**
     * The share count is shown with shareBase added in the same way: shareNum 4 with shareBase 50
     * shows 54.
     */
    private int shareNum;
    private int shareBase;
    private int replyNum;
    private int replyShareState;
    private int collectStatus;
    /**
     * Unlike the int status fields, the pinned flag is a boolean, so it is read through isTop
     * rather than getTop.
     */
    private boolean top;
    /**
     * It is kept as a long, as given; nothing in this class compares it or formats it.
     */
    private long sortDate;
    /**
     * The pinned comment uses the same CommentsBean type as the entries of a comment page, and it
     * is null when never set.
     */
    private JalbeRexRemarkEntity.CommentsBean topComment;
    /**
     * This code chooses what the trade bar opens, from 1 to 6; the default, 0, matches none of
     * them.
     */
    private int commodityPurchase;
    /**
     * This is a numeric goods id, next to genericParameter, which carries the id or url as text
     * for the chosen code.
     */
    private long commodityId;
    private String title;
    private String title2;
    private String link;
    private String genericParameter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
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

    public int getNeteaseVideoWidth() {
        return neteaseVideoWidth;
    }

    public void setNeteaseVideoWidth(int neteaseVideoWidth) {
        this.neteaseVideoWidth = neteaseVideoWidth;
    }

    public int getNeteaseVideoHeight() {
        return neteaseVideoHeight;
    }

    public void setNeteaseVideoHeight(int neteaseVideoHeight) {
        this.neteaseVideoHeight = neteaseVideoHeight;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseBase() {
        return praiseBase;
    }

    public void setPraiseBase(int praiseBase) {
        this.praiseBase = praiseBase;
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

    public int getShareBase() {
        return shareBase;
    }

    public void setShareBase(int shareBase) {
        this.shareBase = shareBase;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getReplyShareState() {
        return replyShareState;
    }

    public void setReplyShareState(int replyShareState) {
        this.replyShareState = replyShareState;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getSortDate() {
        return sortDate;
    }

    public void setSortDate(long sortDate) {
        this.sortDate = sortDate;
    }

    public JalbeRexRemarkEntity.CommentsBean getTopComment() {
        return topComment;
    }

    /**
     * This replaces the pinned comment, and passing null clears it.
     */
    public void setTopComment(JalbeRexRemarkEntity.CommentsBean topComment) {
        this.topComment = topComment;
    }

    public int getCommodityPurchase() {
        return commodityPurchase;
    }

    public void setCommodityPurchase(int commodityPurchase) {
        this.commodityPurchase = commodityPurchase;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGenericParameter() {
        return genericParameter;
    }

    public void setGenericParameter(String genericParameter) {
        this.genericParameter = genericParameter;
    }
}
