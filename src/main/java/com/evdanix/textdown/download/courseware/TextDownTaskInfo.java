package com.evdanix.textdown.download.courseware;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import com.evdanix.textdown.listener.ProgressListener;

/**
 * A file download task (courseware, textbook, handout PDF): its URL, target file, byte range and state (0 waiting, 1 downloading, 2 paused, 3 stopped, 4 failed, 5 finished).
 */
@Entity(nameInDb = "TEXT_DOWN_TASK_INFO")
public class TextDownTaskInfo {

    @Id(autoincrement = true)
    private Long id;
    private String filepath;
    private String downUrl;
    private String fileName;
    private String title;
    private String name;
    private String courseName;
    private int classId;
    private int classType;
    private String className;
    private String classImg;
    private Long courseId;
    private int downType;
    private int stateInte;
    private long start;
    private long end;
    private long totalSize;
    private long downloadedSize;
    private String skuId;
    private String skuName;
    private String extra;
    private int contentType;
    private long coursewareId;

    @Generated
    public TextDownTaskInfo() {
    }

    @Generated
    public TextDownTaskInfo(Long id, String filepath, String downUrl, String fileName, String title, String name, String courseName, int classId, int classType, String className, String classImg, Long courseId, int downType, int stateInte, long start, long end, long totalSize, long downloadedSize, String skuId, String skuName, String extra, int contentType, long coursewareId) {
        this.id = id;
        this.filepath = filepath;
        this.downUrl = downUrl;
        this.fileName = fileName;
        this.title = title;
        this.name = name;
        this.courseName = courseName;
        this.classId = classId;
        this.classType = classType;
        this.className = className;
        this.classImg = classImg;
        this.courseId = courseId;
        this.downType = downType;
        this.stateInte = stateInte;
        this.start = start;
        this.end = end;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.skuId = skuId;
        this.skuName = skuName;
        this.extra = extra;
        this.contentType = contentType;
        this.coursewareId = coursewareId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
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

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(long coursewareId) {
        this.coursewareId = coursewareId;
    }

    @Transient
    private ProgressListener listener;
    @Transient
    private boolean selected;
    @Transient
    private boolean allowDown;

    public String getFilePath() {
        return filepath;
    }

    public void setFilePath(String filePath) {
        this.filepath = filePath;
    }

    public String getSavePath() {
        return filepath;
    }

    public void setSavePath(String savePath) {
        this.filepath = savePath;
    }

    public void setLocalPath(String localPath) {
        this.filepath = localPath;
    }

    public int getStatus() {
        return stateInte;
    }

    public void setStatus(int status) {
        this.stateInte = status;
    }

    public void setDownState(int downState) {
        this.stateInte = downState;
    }

    public void setDownloadState(int downloadState) {
        this.stateInte = downloadState;
    }

    public void setFileUrl(String fileUrl) {
        this.downUrl = fileUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downUrl = downloadUrl;
    }

    public void setUrl(String url) {
        this.downUrl = url;
    }

    public int getType() {
        return downType;
    }

    public void setType(int type) {
        this.downType = type;
    }

    public ProgressListener getListener() {
        return listener;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAllowDown() {
        return allowDown;
    }

    public void setAllowDown(boolean allowDown) {
        this.allowDown = allowDown;
    }

    @Override
    public String toString() {
        return "TextDownTaskInfo{id=" + id + ", title=" + title + ", downType=" + downType + ", state=" + stateInte
                + ", downUrl=" + downUrl + ", filepath=" + filepath + ", " + downloadedSize + "/" + totalSize + "}";
    }

    /** The state under the offline lists' name (stateInte). */
    public int getState() {
        return stateInte;
    }

    /** A task's key in the lists: its file path, the key the downloader keeps its tasks under. */
    public String getTaskId() {
        return getFilePath();
    }
}
