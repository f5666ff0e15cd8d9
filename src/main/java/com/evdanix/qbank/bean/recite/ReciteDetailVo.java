/*
 * Serializable state of one entry: two long ids that tie it to a knowledge point, its text, the
 * list of blank answers and three per-entry flags.
 */
package com.evdanix.qbank.bean.recite;

import java.io.Serializable;
import java.util.List;

/**
 * An entry to learn by heart: its text (entryInfo) and the blanks' answers (filInfo); whetherCollect and whetherRember are 1 when collected or known; btnState: the answer shows.
 */
public class ReciteDetailVo implements Serializable {
    private long entryId;
    private long examPointId;
    private String entryInfo;
    /**
     * filInfo has no initialiser, unlike the list fields of the sibling beans, so it stays null
     * until it is set.
     */
    private List<String> filInfo;
    /**
     * whetherCollect and whetherRember are plain ints read as 1 or not 1; nothing here limits them
     * to those values.
     */
    private int whetherCollect;
    private int whetherRember;
    /**
     * This is a boolean field named isBtnState, and its accessors are isBtnState and setBtnState,
     * so bean tools see a property named btnState.
     */
    private boolean isBtnState;

    public long getEntryId() { return entryId; }
    public void setEntryId(long entryId) { this.entryId = entryId; }
    public long getExamPointId() { return examPointId; }
    public void setExamPointId(long examPointId) { this.examPointId = examPointId; }
    public String getEntryInfo() { return entryInfo; }
    public void setEntryInfo(String entryInfo) { this.entryInfo = entryInfo; }
    public List<String> getFilInfo() { return filInfo; }
    public void setFilInfo(List<String> filInfo) { this.filInfo = filInfo; }
    public int getWhetherCollect() { return whetherCollect; }
    public void setWhetherCollect(int whetherCollect) { this.whetherCollect = whetherCollect; }
    public int getWhetherRember() { return whetherRember; }
    public void setWhetherRember(int whetherRember) { this.whetherRember = whetherRember; }
    public boolean isBtnState() { return isBtnState; }
    public void setBtnState(boolean isBtnState) { this.isBtnState = isBtnState; }
}
