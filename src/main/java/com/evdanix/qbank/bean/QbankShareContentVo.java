/*
 * Holds the share answer in two layers, the state code and a ShareBean of texts. Both are
 * Serializable, so the whole answer can go into an Intent or Bundle.
 */
package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * The share texts of the app server (state 0 is success; resInfo the texts).
 */
public class QbankShareContentVo implements Serializable {
    private int state;
    /**
     * resInfo can be null, since nothing here gives it a default.
     */
    private ShareBean resInfo;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public ShareBean getResInfo() { return resInfo; }
    public void setResInfo(ShareBean resInfo) { this.resInfo = resInfo; }

    /**
     * ShareBean is a static nested class, so it exists without an outer answer. Its fields come in
     * groups by channel: a title, content, url and link for tx, and a content and link for weibo.
     */
    public static class ShareBean implements Serializable {
        private String txTitle;
        private String txContent;
        private String txUrl;
        private String txLink;
        private String weiboContent;
        private String weiboLink;

        public String getTxTitle() { return txTitle; }
        public void setTxTitle(String txTitle) { this.txTitle = txTitle; }
        public String getTxContent() { return txContent; }
        public void setTxContent(String txContent) { this.txContent = txContent; }
        public String getTxUrl() { return txUrl; }
        public void setTxUrl(String txUrl) { this.txUrl = txUrl; }
        public String getTxLink() { return txLink; }
        public void setTxLink(String txLink) { this.txLink = txLink; }
        public String getWeiboContent() { return weiboContent; }
        public void setWeiboContent(String weiboContent) { this.weiboContent = weiboContent; }
        public String getWeiboLink() { return weiboLink; }
        public void setWeiboLink(String weiboLink) { this.weiboLink = weiboLink; }
    }
}
