/*
 * Holds one replay's play record as plain values: the vod id, a progress and a duration, sku and
 * class ids, a title, a file size, a play time and the user id. It has no logic. The empty
 * constructor leaves _id, vodId and title null and the numbers at zero, the ten-argument
 * constructor fills every field, and each getter returns what was last stored.
 */
package duia.lorlevia.core.model;

/**
 * A replay's play position, kept in table RECORD_PLAY_HISTORY.
 */
public class RecordPlayHistory {

    /**
     * The key is named _id, with accessors get_id and set_id, unlike the id of the other records.
     * It is a boxed Long that stays null until set.
     */
    private Long _id;
    private String vodId;
    /**
     * progress and duration are separate ints stored unchecked; both read 0 on a record from the
     * empty constructor.
     */
    private int progress;
    private int duration;
    private int skuId;
    private String title;
    private int fileSize;
    private int classId;
    /**
     * playTime is the only primitive long field, so it is never null and reads 0 until set.
     */
    private long playTime;
    private int userId;

    public RecordPlayHistory() {
    }

    /**
     * Takes the ten values in field order. Six of them are ints (progress, duration, skuId,
     * fileSize, classId, userId), so misordered arguments still compile.
     */
    public RecordPlayHistory(Long _id, String vodId, int progress, int duration, int skuId, String title, int fileSize, int classId, long playTime, int userId) {
        this._id = _id;
        this.vodId = vodId;
        this.progress = progress;
        this.duration = duration;
        this.skuId = skuId;
        this.title = title;
        this.fileSize = fileSize;
        this.classId = classId;
        this.playTime = playTime;
        this.userId = userId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
