/*
 * Carries an open request to the older video screens. Only skuId, userId, courseId and dicCodeId
 * are ORMLite columns. The VIP flag, the broadcast action, the list and download switches and the
 * web view type live only in memory, so they come back as defaults if a stored row is read again.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What the older video module is asked to open: the exam (sku), the user and whether they are a VIP
 * of it, the course, and how its list behaves (the chapter names, downloads, where a consult
 * broadcast goes).
 */
@DatabaseTable(tableName = "UserVideoInfo")
public class UserVideoInfo {
    @DatabaseField
    private int skuId;
    @DatabaseField
    private int userId;
    private boolean vipUser;
    /**
     * courseId is a long here, while the other video beans keep course ids as int.
     */
    @DatabaseField
    private long courseId;
    private String broadCastAction;
    /**
     * An int flag rather than a boolean, unlike the switches beside it.
     */
    private int isToListActivity;
    private boolean showChapterName;
    private boolean isAllowDownload;
    private boolean loginOfDownload;
    @DatabaseField
    private int dicCodeId;
    private int webViewType;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isVipUser() {
        return vipUser;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    /**
     * From here down the setters have no matching getter in this class.
     */
    public void setBroadCastAction(String broadCastAction) {
        this.broadCastAction = broadCastAction;
    }

    public void setIsToListActivity(int isToListActivity) {
        this.isToListActivity = isToListActivity;
    }

    public void setShowChapterName(boolean showChapterName) {
        this.showChapterName = showChapterName;
    }

    public void setIsAllowDownload(boolean isAllowDownload) {
        this.isAllowDownload = isAllowDownload;
    }

    public void setLoginOfDownload(boolean loginOfDownload) {
        this.loginOfDownload = loginOfDownload;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }
}
