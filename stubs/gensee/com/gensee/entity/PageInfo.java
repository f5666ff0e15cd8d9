// Stand-in for the Gensee live/VOD SDK (not served): one page of a recording's document, with the time it was shown.
package com.gensee.entity;

public class PageInfo {
    private int timeStamp;
    private String title;

    public int getTimeStamp() { return timeStamp; }

    public String getTitle() { return title; }
}
