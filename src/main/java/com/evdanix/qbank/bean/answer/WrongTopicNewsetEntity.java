/*
 * Holds one page of titles together with a total count. titleCount is set separately and is not
 * kept equal to titles.size().
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the wrong-question or favourites list.
 */
public class WrongTopicNewsetEntity implements Serializable {
    private int titleCount;
    private List<TitleEntity> titles = new ArrayList<>();

    public WrongTopicNewsetEntity() {}

    /**
     * The two-argument constructor stores the given list itself, replacing the empty default, so a
     * null argument leaves titles null.
     */
    public WrongTopicNewsetEntity(int titleCount, List<TitleEntity> titles) {
        this.titleCount = titleCount;
        this.titles = titles;
    }

    public int getTitleCount() { return titleCount; }
    public void setTitleCount(int titleCount) { this.titleCount = titleCount; }
    public List<TitleEntity> getTitles() { return titles; }
    public void setTitles(List<TitleEntity> titles) { this.titles = titles; }
}
