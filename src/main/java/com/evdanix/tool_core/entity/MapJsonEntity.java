/*
 * Holds eight category lists of Bean entries, each pairing an int code with a text content, behind
 * plain getter and setter pairs, alongside a block of int constants and an empty annotation type.
 * The lists start null and stay null until their setters run, and toString prints each list
 * through List's own string form, which calls Bean.toString on every entry.
 */
package com.evdanix.tool_core.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MapJsonEntity {

    /**
     * Every list field starts as null and nothing here creates an empty list, so callers of the
     * getters must handle null.
     */
    private List<Bean> edu;
    private List<Bean> salary;
    private List<Bean> comSize;
    private List<Bean> devLevel;
    private List<Bean> workLife;
    private List<Bean> workStatus;
    private List<Bean> marriageStatus;
    private List<Bean> basics;

    /**
     * SOURCE retention makes the compiler discard this annotation, so it never reaches class files
     * and cannot be found by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapJsonType {
    }

    /**
     * Values must stay distinct across both constant blocks, which together cover 12033 to 12041
     * and 12048 to 12052.
     */
    public final static int EDU = 12033;
    public final static int SALARY = 12034;
    public final static int COMSIZE = 12035;
    public final static int DEVLEVEL = 12036;
    public final static int WORKLIFE = 12037;
    public final static int WORKSTATUS = 12038;
    public final static int MARRIAGESTATUS = 12039;
    public final static int BASICS = 12040;
    public final static int SEX = 12041;
    public final static int CITY = 12048;
    public final static int RECOMMEND = 12052;

    /**
     * This second block fills 12049 to 12051, the gap between CITY (12048) and RECOMMEND (12052).
     */
    public final static int TIME_TWO = 12049;
    public final static int TIME_THREE = 12050;
    public final static int JOB = 12051;

    public List<Bean> getEdu() {
        return edu;
    }

    public void setEdu(List<Bean> edu) {
        this.edu = edu;
    }

    public List<Bean> getSalary() {
        return salary;
    }

    public void setSalary(List<Bean> salary) {
        this.salary = salary;
    }

    public List<Bean> getComSize() {
        return comSize;
    }

    public void setComSize(List<Bean> comSize) {
        this.comSize = comSize;
    }

    public List<Bean> getDevLevel() {
        return devLevel;
    }

    public void setDevLevel(List<Bean> devLevel) {
        this.devLevel = devLevel;
    }

    public List<Bean> getWorkLife() {
        return workLife;
    }

    public void setWorkLife(List<Bean> workLife) {
        this.workLife = workLife;
    }

    public List<Bean> getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(List<Bean> workStatus) {
        this.workStatus = workStatus;
    }

    public List<Bean> getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(List<Bean> marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public List<Bean> getBasics() {
        return basics;
    }

    public void setBasics(List<Bean> basics) {
        this.basics = basics;
    }

    @Override
    public String toString() {
        // A null list prints as the word null rather than as empty brackets, so an unset category
        // can be told apart from an empty one in this output.
        return "MapJsonEntity{" +
                "edu=" + edu +
                ", salary=" + salary +
                ", comSize=" + comSize +
                ", devLevel=" + devLevel +
                ", workLife=" + workLife +
                ", workStatus=" + workStatus +
                ", marriageStatus=" + marriageStatus +
                ", basics=" + basics +
                '}';
    }

    /**
     * Bean is a non-static inner class, so every instance holds a hidden reference to a
     * MapJsonEntity and cannot be created without one; outside this class that means writing
     * outer.new Bean().
     */
    public class Bean {
        private int code;
        private String content;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "code=" + code +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
