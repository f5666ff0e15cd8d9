package com.evdanix.textdown;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * A downloaded (or queued) courseware, textbook or handout file listed in the offline cache (downState 1 when the file is complete).
 */
@Entity(nameInDb = "TEXT_DOWN_BEAN")
public class TextDownBean {

    @Id(autoincrement = true)
    private Long id;
    private String filepath;
    private String downUrl;
    private String fileName;
    private String title;
    private String className;
    private String classImg;
    private String coverUrl;
    private String classCoverUrl;
    private String chiefEditor;
    private int classId;
    private int classtype;
    private long courseId;
    private String courseName;
    private int chapterOrder;
    private String chapterName;
    private int downType;
    private int downState;
    private long totalSize;
    private String skuId;
    private String skuName;
    private int readPage;
    private int totalPage;
    private String extraJson;
    private long chapterId;
    private int groupOrder;
    private long timestamp;
    /** The page the reader was on when last closed (readPage is the furthest one reached). */
    private int currentPage;

    @Generated
    public TextDownBean() {
    }

    @Generated
    public TextDownBean(Long id, String filepath, String downUrl, String fileName, String title, String className, String classImg, String coverUrl, String classCoverUrl, String chiefEditor, int classId, int classtype, long courseId, String courseName, int chapterOrder, String chapterName, int downType, int downState, long totalSize, String skuId, String skuName, int readPage, int totalPage, String extraJson, long chapterId, int groupOrder, long timestamp) {
        this.id = id;
        this.filepath = filepath;
        this.downUrl = downUrl;
        this.fileName = fileName;
        this.title = title;
        this.className = className;
        this.classImg = classImg;
        this.coverUrl = coverUrl;
        this.classCoverUrl = classCoverUrl;
        this.chiefEditor = chiefEditor;
        this.classId = classId;
        this.classtype = classtype;
        this.courseId = courseId;
        this.courseName = courseName;
        this.chapterOrder = chapterOrder;
        this.chapterName = chapterName;
        this.downType = downType;
        this.downState = downState;
        this.totalSize = totalSize;
        this.skuId = skuId;
        this.skuName = skuName;
        this.readPage = readPage;
        this.totalPage = totalPage;
        this.extraJson = extraJson;
        this.chapterId = chapterId;
        this.groupOrder = groupOrder;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getClassCoverUrl() {
        return classCoverUrl;
    }

    public void setClassCoverUrl(String classCoverUrl) {
        this.classCoverUrl = classCoverUrl;
    }

    public String getChiefEditor() {
        return chiefEditor;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClasstype() {
        return classtype;
    }

    public void setClasstype(int classtype) {
        this.classtype = classtype;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getReadPage() {
        return readPage;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Transient
    private int selected;
    @Transient
    private TextDownTaskInfo taskInfo;
    @Transient
    private String chapterTitle;
    @Transient
    private long chapterTitleId;
    @Transient
    private String headerTitle;
    @Transient
    private int headerOrder;
    /** The student a courseware download was queued for, and 1 once its file is found gone. */
    @Transient
    private int studentId;
    @Transient
    private int deleteState;

    /**
     * The listed file of a finished download task.
     */
    public TextDownBean(TextDownTaskInfo task) {
        this.filepath = task.getFilepath();
        this.downUrl = task.getDownUrl();
        this.fileName = task.getFileName();
        this.title = task.getTitle();
        this.className = task.getClassName();
        this.classImg = task.getClassImg();
        this.classId = task.getClassId();
        this.classtype = task.getClassType();
        this.courseId = task.getCourseId() == null ? 0 : task.getCourseId();
        this.courseName = task.getCourseName();
        this.downType = task.getDownType();
        this.downState = 1;
        this.totalSize = task.getTotalSize();
        this.skuId = task.getSkuId();
        this.skuName = task.getSkuName();
        this.extraJson = task.getExtra();
        this.timestamp = System.currentTimeMillis();
    }

    public String getFilePath() {
        return filepath;
    }

    public void setFilePath(String filePath) {
        this.filepath = filePath;
    }

    public String getFileUrl() {
        return downUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.downUrl = fileUrl;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public long getChapterTitleId() {
        return chapterTitleId;
    }

    public void setChapterTitleId(long chapterTitleId) {
        this.chapterTitleId = chapterTitleId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getHeaderOrder() {
        return headerOrder;
    }

    public void setHeaderOrder(int headerOrder) {
        this.headerOrder = headerOrder;
    }

    public TextDownTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TextDownTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
    @Transient
    private String description;
    @Transient
    private int textType;
    @Transient
    private int downloadType;
    @Transient
    private int packId;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** The mock exam (or course) the file belongs to: the course id under the names the mock screens use. */
    public long getTextId() {
        return courseId;
    }

    public int getContentId() {
        return (int) courseId;
    }

    public long getClassScheduleCourseId() {
        return courseId;
    }

    public void setCoursewareId(int coursewareId) {
        this.courseId = coursewareId;
    }

    /** The download state under the mock screens' names (1 when the file is complete). */
    public int getDownloadState() {
        return downState;
    }

    public void setDownloadState(int downloadState) {
        this.downState = downloadState;
    }

    public int getDownloadStatus() {
        return downState;
    }

    public void setStatus(int status) {
        this.downState = status;
    }

    public void setName(String name) {
        this.title = name;
    }

    /** The kind of file (2 a mock exam's courseware), stored as its download type. */
    public void setContentType(int contentType) {
        this.downType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /** No reading-record key or source is kept with a downloaded file. */
    public String getRecordKey() {
        return null;
    }

    public String getRecordSource() {
        return null;
    }
    public void setClassType(int classType) {
        this.classtype = classType;
    }

    /** The reading record's names: the furthest page read, the current page and the page count. */
    public int getMaxProgress() {
        return readPage;
    }

    public void setMaxProgress(int maxProgress) {
        this.readPage = maxProgress;
    }

    public void setProgress(int progress) {
        this.currentPage = progress;
    }

    public void setTotalLength(int totalLength) {
        this.totalPage = totalLength;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    /** The offline home's names: the row's selection in edit mode (1 selected) under both names its lists use. */
    public int getCheckState() {
        return selected;
    }

    public void setCheckState(int checkState) {
        this.selected = checkState;
    }

    public int getSelectState() {
        return selected;
    }

    public void setSelectState(int selectState) {
        this.selected = selectState;
    }

    public String getName() {
        return title;
    }

    public void setState(int state) {
        this.downState = state;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downState = downloadStatus;
    }

    public int getClassType() {
        return classtype;
    }

    /** The kind of file, as the handout lists filter it: its download type. */
    public int getType() {
        return downType;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    public String getSourceUrl() {
        return downUrl;
    }

    public long getFileSize() {
        return totalSize;
    }

    public int getPackId() {
        return packId;
    }

    /** The chapter a courseware file is listed under, and the chapter heading's id. */
    public long getSubjectId() {
        return chapterId;
    }

    public void setSubjectId(long subjectId) {
        this.chapterId = subjectId;
    }

    public long getParentId() {
        return chapterTitleId;
    }

    public void setParentId(long parentId) {
        this.chapterTitleId = parentId;
    }

    /** The textbook shelf's reading names: the last page read (-1 before the book is opened) and the page it was left at. */
    public int getLastPage() {
        return readPage - 1;
    }

    public int getLastPageIndex() {
        return currentPage;
    }
}
