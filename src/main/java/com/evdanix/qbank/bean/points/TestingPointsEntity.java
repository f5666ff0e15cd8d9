/*
 * Forms a tree of points through childPoints. Each node holds counts from the server alongside two
 * view flags that the class never sets itself. childCount is stored separately from childPoints,
 * so it need not match childPoints.size(). Both flags are serialized with the rest, since neither
 * is transient.
 */
package com.evdanix.qbank.bean.points;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A knowledge point (test point) with its questions' counts, the user's stars and last paper, and
 * its child points. expandState and exportPdfState are the lists' own flags (opened, picked for
 * the PDF export); exportPdfState is also read as a field.
 */
public class TestingPointsEntity implements Serializable {
    private long id;
    private String name;
    /**
     * titleCount and doTitleCount are independent ints; nothing keeps doTitleCount at or below
     * titleCount.
     */
    private int titleCount;
    private int doTitleCount;
    private int starNum;
    private int childCount;
    private int lastDoStatus;
    private String lastDoUserPaperId;
    /**
     * childPoints is declared as ArrayList rather than List, so setChildPoints accepts only
     * ArrayList instances.
     */
    private ArrayList<TestingPointsEntity> childPoints = new ArrayList<>();
    private boolean expandState;
    /**
     * exportPdfState is public while expandState is private, so exportPdfState can change without
     * going through setExportPdfState.
     */
    public boolean exportPdfState;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTitleCount() { return titleCount; }
    public void setTitleCount(int titleCount) { this.titleCount = titleCount; }
    public int getDoTitleCount() { return doTitleCount; }
    public void setDoTitleCount(int doTitleCount) { this.doTitleCount = doTitleCount; }
    public int getStarNum() { return starNum; }
    public void setStarNum(int starNum) { this.starNum = starNum; }
    public int getChildCount() { return childCount; }
    public void setChildCount(int childCount) { this.childCount = childCount; }
    public int getLastDoStatus() { return lastDoStatus; }
    public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
    public String getLastDoUserPaperId() { return lastDoUserPaperId; }
    public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
    public ArrayList<TestingPointsEntity> getChildPoints() { return childPoints; }
    public void setChildPoints(ArrayList<TestingPointsEntity> childPoints) { this.childPoints = childPoints; }
    public boolean isExpandState() { return expandState; }
    public void setExpandState(boolean expandState) { this.expandState = expandState; }
    public boolean isExportPdfState() { return exportPdfState; }
    public void setExportPdfState(boolean exportPdfState) { this.exportPdfState = exportPdfState; }
}
