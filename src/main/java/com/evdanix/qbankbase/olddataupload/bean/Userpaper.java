/*
 * Holds one paper row as mutable fields, with one getter and one setter per field and no checks.
 * None of the totals or rates is computed from the others. The no-argument constructor leaves
 * numbers at 0 and Strings null; the full constructor assigns every field in declared order. Here
 * the times are longs, unlike the String times of the answer rows.
 */
package com.evdanix.qbankbase.olddataupload.bean;

/** A paper the user did in the old question bank (table USERPAPER), kept until it is uploaded. Its columns are those of UserpaperDao (table USERPAPER). */
public class Userpaper {
    /**
     * Primitive long, so an unset id reads 0; answer rows refer to this paper through an int
     * user_paper_id.
     */
    private long id;
    private int sku_id;
    private String subject;
    private int subject_code;
    private int paper_id;
    private int userid;
    /**
     * begin_time, end_time and use_time are independent longs. With begin 1000 and end 4000,
     * use_time is whatever the caller passed, not 3000 worked out here.
     */
    private long begin_time;
    private long end_time;
    private long use_time;
    /**
     * Field names mix camelCase and underscores, and the accessors copy them, giving getAllScore
     * next to getScore_rate. The getter of getScore is getGetScore.
     */
    private double allScore;
    private int allTitlesNumber;
    private double getScore;
    /**
     * score_rate is stored, not derived from getScore and allScore, so changing either leaves
     * score_rate as it was until setScore_rate is called.
     */
    private double score_rate;
    /**
     * right_titles_number is likewise independent of allTitlesNumber; nothing keeps it at or below
     * that total.
     */
    private int right_titles_number;
    private int status;
    private int sync;
    private String update_time;
    private String sync_time;
    private String userpaper_source;

    public Userpaper() {
    }

    /**
     * Nineteen positional arguments; begin_time, end_time and use_time are three adjacent longs,
     * and allScore, getScore and score_rate are doubles with an int between them. Swaps inside
     * each run compile unnoticed.
     */
    public Userpaper(long id, int sku_id, String subject, int subject_code, int paper_id, int userid, long begin_time, long end_time, long use_time, double allScore, int allTitlesNumber, double getScore, double score_rate, int right_titles_number, int status, int sync, String update_time, String sync_time, String userpaper_source) {
        this.id = id;
        this.sku_id = sku_id;
        this.subject = subject;
        this.subject_code = subject_code;
        this.paper_id = paper_id;
        this.userid = userid;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.use_time = use_time;
        this.allScore = allScore;
        this.allTitlesNumber = allTitlesNumber;
        this.getScore = getScore;
        this.score_rate = score_rate;
        this.right_titles_number = right_titles_number;
        this.status = status;
        this.sync = sync;
        this.update_time = update_time;
        this.sync_time = sync_time;
        this.userpaper_source = userpaper_source;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public double getAllScore() {
        return allScore;
    }

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public int getAllTitlesNumber() {
        return allTitlesNumber;
    }

    public void setAllTitlesNumber(int allTitlesNumber) {
        this.allTitlesNumber = allTitlesNumber;
    }

    public double getGetScore() {
        return getScore;
    }

    public void setGetScore(double getScore) {
        this.getScore = getScore;
    }

    public double getScore_rate() {
        return score_rate;
    }

    public void setScore_rate(double score_rate) {
        this.score_rate = score_rate;
    }

    public int getRight_titles_number() {
        return right_titles_number;
    }

    public void setRight_titles_number(int right_titles_number) {
        this.right_titles_number = right_titles_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSync_time() {
        return sync_time;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    public String getUserpaper_source() {
        return userpaper_source;
    }

    public void setUserpaper_source(String userpaper_source) {
        this.userpaper_source = userpaper_source;
    }
}
