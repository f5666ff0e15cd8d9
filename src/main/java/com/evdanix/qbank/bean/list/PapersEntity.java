/*
 * Carries one page of papers and the list of cities for the filter, both starting empty. Papers
 * repeats the fields of TestChapterEntity.PaperVoBean except lastAccuracy.
 */
package com.evdanix.qbank.bean.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of past or mock papers, and the cities they can be filtered by.
 */
public class PapersEntity implements Serializable {
    private List<Papers> papers = new ArrayList<>();
    /**
     * cities holds TerrainEntity items, whose isSelect flag is stored per object, so marking one
     * city does not unmark the others.
     */
    private List<TerrainEntity> cities = new ArrayList<>();

    public List<Papers> getPapers() { return papers; }
    public void setPapers(List<Papers> papers) { this.papers = papers; }
    public List<TerrainEntity> getCities() { return cities; }
    public void setCities(List<TerrainEntity> cities) { this.cities = cities; }

    /**
     * Papers holds only summary fields and no titles; of PaperEntity's fields, it shares only the
     * id and name.
     */
    public static class Papers implements Serializable {
        private long id;
        private String name;
        private double difficulty;
        private String doCountString;
        private int lastDoStatus;
        private String lastDoUserPaperId;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public double getDifficulty() { return difficulty; }
        public void setDifficulty(double difficulty) { this.difficulty = difficulty; }
        public String getDoCountString() { return doCountString; }
        public void setDoCountString(String doCountString) { this.doCountString = doCountString; }
        public int getLastDoStatus() { return lastDoStatus; }
        public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
        public String getLastDoUserPaperId() { return lastDoUserPaperId; }
        public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
    }
}
