/*
 * Holds one answer row as plain mutable fields, with one getter and one setter per field and no
 * checks or conversions. The no-argument constructor leaves ints and doubles at 0 and Strings
 * null; the full constructor assigns every field in declared order. The row points to its paper
 * through user_paper_id and to its question through title_id.
 */
package com.evdanix.qbankbase.olddataupload.bean;

/** One answer of a user paper in the old question bank, kept until it is uploaded. Its columns are those of UserPaperAnswerDao (table user_paper_answer). */
public class UserPaperAnswer {
    /**
     * Primitive long, so an id is never null; an object made with the no-argument constructor has
     * id 0 until setId is called.
     */
    private long id;
    /**
     * An int, so it holds paper ids only up to Integer.MAX_VALUE (2147483647), while Userpaper
     * keeps its own id as a long.
     */
    private int user_paper_id;
    private int title_id;
    private int title_type;
    private String answer;
    private int is_right;
    /**
     * Begin and end times are Strings stored exactly as given, with no parsing, so their format is
     * whatever the writer used. use_time is a separate int and is not computed from them.
     */
    private String begin_time;
    private String end_time;
    private int use_time;
    /**
     * A double, so a part score such as 1.5 keeps its fraction; it is not checked against any
     * maximum.
     */
    private double get_score;
    /**
     * sync, update_time and sync_time are stored as given; nothing in this class sets, compares or
     * updates them, so marking a row as uploaded is up to the caller.
     */
    private int sync;
    private String update_time;
    private String sync_time;
    private int diffculty_level;
    private int exampoint_id;
    /**
     * answer_source is free text stored as given, with null allowed.
     */
    private String answer_source;
    private int first_exampoint_id;
    private int second_is_right;
    private int subject_code;

    public UserPaperAnswer() {
    }

    /**
     * Arguments are positional and many neighbours are ints (title_id then title_type; is_right
     * then, later, use_time), so two swapped ints still compile and land in the wrong fields. When
     * adding a column, keep this order equal to the field order.
     */
    public UserPaperAnswer(long id, int user_paper_id, int title_id, int title_type, String answer, int is_right, String begin_time, String end_time, int use_time, double get_score, int sync, String update_time, String sync_time, int diffculty_level, int exampoint_id, String answer_source, int first_exampoint_id, int second_is_right, int subject_code) {
        this.id = id;
        this.user_paper_id = user_paper_id;
        this.title_id = title_id;
        this.title_type = title_type;
        this.answer = answer;
        this.is_right = is_right;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.use_time = use_time;
        this.get_score = get_score;
        this.sync = sync;
        this.update_time = update_time;
        this.sync_time = sync_time;
        this.diffculty_level = diffculty_level;
        this.exampoint_id = exampoint_id;
        this.answer_source = answer_source;
        this.first_exampoint_id = first_exampoint_id;
        this.second_is_right = second_is_right;
        this.subject_code = subject_code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public double getGet_score() {
        return get_score;
    }

    public void setGet_score(double get_score) {
        this.get_score = get_score;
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

    public int getDiffculty_level() {
        return diffculty_level;
    }

    public void setDiffculty_level(int diffculty_level) {
        this.diffculty_level = diffculty_level;
    }

    public int getExampoint_id() {
        return exampoint_id;
    }

    public void setExampoint_id(int exampoint_id) {
        this.exampoint_id = exampoint_id;
    }

    public String getAnswer_source() {
        return answer_source;
    }

    public void setAnswer_source(String answer_source) {
        this.answer_source = answer_source;
    }

    public int getFirst_exampoint_id() {
        return first_exampoint_id;
    }

    public void setFirst_exampoint_id(int first_exampoint_id) {
        this.first_exampoint_id = first_exampoint_id;
    }

    public int getSecond_is_right() {
        return second_is_right;
    }

    public void setSecond_is_right(int second_is_right) {
        this.second_is_right = second_is_right;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }
}
