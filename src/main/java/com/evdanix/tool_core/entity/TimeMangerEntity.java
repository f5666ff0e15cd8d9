/*
 * Keeps one reminder's data as a mutable Serializable bean: each field has a plain getter and
 * setter with no checks, so any value, null text included, is stored as given.
 * CommonUtils2.scheduleTimeJob takes such an entity and returns without scheduling when it is
 * null. No serialVersionUID is declared, so adding, removing or retyping a field changes the
 * default one Java computes.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * A timed reminder: what to show (title, content, showTime, action) and when (realTime in ms, shown delayedTime ms before it).
 */
public class TimeMangerEntity implements Serializable {
    private String id;
    /**
     * An int with no allowed range checked here; it reads 0 until set.
     */
    private int type;
    private String title;
    private String content;
    private String showTime;
    private String action;
    /**
     * Both time fields are primitive longs, so an entity never given them reads 0 for realTime and
     * delayedTime.
     */
    private long realTime;
    private long delayedTime;
    /**
     * False until setNoShowDialog(true); the getter uses the boolean "is" prefix, isNoShowDialog.
     */
    private boolean noShowDialog;
    /**
     * A primitive long, so an unset value reads 0 rather than null.
     */
    private long skuId;
    private String chapterName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getRealTime() {
        return realTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public long getDelayedTime() {
        return delayedTime;
    }

    public void setDelayedTime(long delayedTime) {
        this.delayedTime = delayedTime;
    }

    public boolean isNoShowDialog() {
        return noShowDialog;
    }

    public void setNoShowDialog(boolean noShowDialog) {
        this.noShowDialog = noShowDialog;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
