package com.evdanix.living_sdk.living.duiachat;

/**
 * One entry of a replay's outline: the slide page and the time (ms) it is shown, its document, and
 * whether it was played (3), is playing (2) or is still to come (1).
 */
public class ChapterInfo {
    private int pageTimeStamp;
    private String pageTitle;
    private int playState;
    private String docId;
    private String docName;
    private int docPageNum;
    private int docType;

    public int getPageTimeStamp() { return pageTimeStamp; }
    public void setPageTimeStamp(int pageTimeStamp) { this.pageTimeStamp = pageTimeStamp; }
    public String getPageTitle() { return pageTitle; }
    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }
    public int getPlayState() { return playState; }
    public void setPlayState(int playState) { this.playState = playState; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getDocName() { return docName; }
    public void setDocName(String docName) { this.docName = docName; }
    public int getDocPageNum() { return docPageNum; }
    public void setDocPageNum(int docPageNum) { this.docPageNum = docPageNum; }
    public int getDocType() { return docType; }
    public void setDocType(int docType) { this.docType = docType; }
}
