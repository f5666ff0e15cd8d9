/*
 * Holds the display data of one topic detail: its id, title, text, author and time strings, single
 * and multiple image or file links, and share and video links. Every field is nullable and is read
 * through a final getter, so callers must check for null before use.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import org.jetbrains.annotations.Nullable;

/**
 * desc   : 主题详情信息
 */

public final class TopicDetailInfo {
    /**
     * Ids and times such as topicId and createTime are kept as plain text, not as parsed numbers
     * or dates.
     */
    @Nullable
    private String topicId;
    @Nullable
    private String title;
    @Nullable
    private String imageUrl;
    @Nullable
    private String content;
    @Nullable
    private String avatarUrl;
    @Nullable
    private String nickname;
    @Nullable
    private String authorName;
    @Nullable
    private String createTime;
    /**
     * The array getters return the stored array itself, so a caller that changes an element
     * changes this object's data.
     */
    @Nullable
    private String[] imageUrls;
    @Nullable
    private String[] fileUrls;
    @Nullable
    private String shareUrl;
    @Nullable
    private String videoUrl;

    @Nullable
    public final String getShareUrl() {
        return this.shareUrl;
    }

    @Nullable
    public final String getVideoUrl() {
        return this.videoUrl;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String[] getImageUrls() {
        return this.imageUrls;
    }

    @Nullable
    public final String[] getFileUrls() {
        return this.fileUrls;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getTopicId() {
        return this.topicId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    @Nullable
    public final String getAuthorName() {
        return this.authorName;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }
}
