/*
 * Holds one courseware reading record as plain values: student, class and schedule-course ids, a
 * progress and a total length, an update time, four display texts (title, class number, chapter
 * and course names) and an upload flag. It has no logic. The empty constructor leaves every field
 * at its language default, the twelve-argument constructor fills them all at once, and each getter
 * returns whatever that constructor or its setter last stored.
 */
package duia.lorlevia.core.model;

/**
 * A courseware's reading progress, kept in table COURSEWARE_RECORD_BEAN until it is uploaded.
 */
public class CoursewareRecordBean {

    /**
     * A boxed Long, so it stays null on a record built with the empty constructor until setId is
     * called; unboxing that null into a long throws NullPointerException.
     */
    private Long id;
    private int studentId;
    private int classId;
    /**
     * Also boxed and possibly null, unlike the int studentId and classId above, which read 0 when
     * unset.
     */
    private Long classScheduleCourseId;
    /**
     * progress and totalLenght are separate ints, each stored as given; nothing in this class
     * relates one to the other or bounds either.
     */
    private int progress;
    private int totalLenght;
    private long updateTime;
    private String title;
    private String classNo;
    private String chapterName;
    private String courseName;
    /**
     * Reads false until set, since the empty constructor leaves the primitive default.
     */
    private boolean needUpload;

    public CoursewareRecordBean() {
    }

    /**
     * Arguments are taken in field order. studentId and classId are neighbouring ints, as are
     * progress and totalLenght, and the four texts are neighbouring Strings, so swapping two of
     * them still compiles and is stored without complaint.
     */
    public CoursewareRecordBean(Long id, int studentId, int classId, Long classScheduleCourseId, int progress, int totalLenght, long updateTime, String title, String classNo, String chapterName, String courseName, boolean needUpload) {
        this.id = id;
        this.studentId = studentId;
        this.classId = classId;
        this.classScheduleCourseId = classScheduleCourseId;
        this.progress = progress;
        this.totalLenght = totalLenght;
        this.updateTime = updateTime;
        this.title = title;
        this.classNo = classNo;
        this.chapterName = chapterName;
        this.courseName = courseName;
        this.needUpload = needUpload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public Long getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(Long classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

}
