/*
 * Holds one lecture's record as plain mutable fields: identifiers, video location, size and
 * playback progress, cost and ordering, content type, handout, PPT and SWF addresses, conversion
 * counters, publish data, and study and publish states. Every member except toString is a plain
 * accessor. Nothing validates input or derives one field from another, so callers alone keep the
 * numeric codes given in the field comments.
 */
package duia.lorlevia.core.model;

public class LectureOld {
	/** 主键 */
	private int id;

	/**
	 * 课程表UUID
	 */
	private String lsUuId;
	/**
	 * 课程表vid数据库自增长ID
	 */
	private String lsVideoId;
	/**
	 * 视频播放进度
	 */
	private int videoPlayed;
	/**
	 * 视频下载路径
	 */
	private String videoUrl;
	/**
	 * 视频vid
	 */
	private String videoId;
	/**
	 * 视频大小
	 */
	private String videoSize;

	/** 0:免费 1:收费 */
	private int costType;
	/**
	 * 课程顺序
	 */
	private int lectureOrder;

	/**
	 * Numeric identifiers default to 0 until set, so a stored 0 cannot be told apart from an unset
	 * value.
	 */
	private int userId;

	private String lectureName;

	/**
	 * Length is kept as text, like the size and the dates, so any parsing or arithmetic on it
	 * happens in callers.
	 */
	private String videoLength;

	private int chapterId;

	/**
	 * No codes are documented or checked for this type; whatever int is set is returned unchanged.
	 */
	private int lectureType;

	/**
	 * 课程内容类型:1非视频,2视频
	 */
	private int lectureContentType;
	/**
	 * 课程说明
	 */
	private String lectureDesc;
	/**
	 * 讲义地址
	 */
	private String lectureMaterialUrl;
	/**
	 * 视频地址
	 */
	private String lectureVideoUrl;
	/**
	 * 讲义ppt页数
	 */
	private int lecturePptPagenum;
	/**
	 * 课程讲义ppt访问地址
	 */
	private String lecturePptUrl;
	/**
	 * 视频播放路径
	 */
	private String videoOtherUrl;
	/**
	 * 转换失败次数
	 */
	private int converFailNum;
	/**
	 * 测试题数
	 */
	private int quizNum;
	/**
	 * 文件标题
	 */
	private String fileTitle;
	/**
	 * 课程讲义swf访问地址
	 */
	private String lectureConverswfUrl;
	/**
	 * 转换日期
	 */
	private String converTime;
	/**
	 * 发布日期
	 */
	private String publishDate;

	/**
	 * 课程学习状态：1未学习 2学习中 3已完成
	 */
	private int studyState;

	// 1：已更新 2：未更新
	private int publishState;

	public int getId() {
		return id;
	}

	/**
	 * The id is a plain int with no uniqueness check, so two records may share one.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getLsUuId() {
		return lsUuId;
	}

	public void setLsUuId(String lsUuId) {
		this.lsUuId = lsUuId;
	}

	public String getLsVideoId() {
		return lsVideoId;
	}

	public void setLsVideoId(String lsVideoId) {
		this.lsVideoId = lsVideoId;
	}

	public int getVideoPlayed() {
		return videoPlayed;
	}

	/**
	 * Writes the playback progress that getVideoPlayed returns; any int, including a negative one,
	 * is stored as given.
	 */
	public void setvideoPlayed(int videoPlayed) {
		this.videoPlayed = videoPlayed;
	}

	/**
	 * String getters here return null for a field never set, so callers must null-check before
	 * use.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	@Override
	public String toString() {
		// Only the lecture name appears, so records that differ in other fields print alike, and
		// an unset name prints as null.
		return "Lecture [name = " + lectureName + "]";
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getLectureName() {
		return lectureName;
	}

	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public int getStudyState() {
		return studyState;
	}

	/**
	 * Values outside the three documented states are stored without complaint.
	 */
	public void setStudyState(int studyState) {
		this.studyState = studyState;
	}

	public int getPublishState() {
		return publishState;
	}

	/**
	 * Any int is kept; only 1 and 2 carry documented meanings.
	 */
	public void setPublishState(int publishState) {
		this.publishState = publishState;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int getLectureType() {
		return lectureType;
	}

	public void setLectureType(int lectureType) {
		this.lectureType = lectureType;
	}

	public String getLecturePptUrl() {
		return lecturePptUrl;
	}

	public void setLecturePptUrl(String lecturePptUrl) {
		this.lecturePptUrl = lecturePptUrl;
	}

	public int getConverFailNum() {
		return converFailNum;
	}

	/**
	 * Counting is left to callers: read with getConverFailNum, add one, then write the result back
	 * here.
	 */
	public void setConverFailNum(int converFailNum) {
		this.converFailNum = converFailNum;
	}

	public int getLectureOrder() {
		return lectureOrder;
	}

	public void setLectureOrder(int lectureOrder) {
		this.lectureOrder = lectureOrder;
	}

	public int getCostType() {
		return costType;
	}

	/**
	 * Stored without checking; only 0 and 1 are documented.
	 */
	public void setCostType(int costType) {
		this.costType = costType;
	}

	public int getLectureContentType() {
		return lectureContentType;
	}

	/**
	 * Any int is kept; only the two documented kinds carry meaning.
	 */
	public void setLectureContentType(int lectureContentType) {
		this.lectureContentType = lectureContentType;
	}

	public String getLectureDesc() {
		return lectureDesc;
	}

	public void setLectureDesc(String lectureDesc) {
		this.lectureDesc = lectureDesc;
	}

	public String getLectureMaterialUrl() {
		return lectureMaterialUrl;
	}

	public void setLectureMaterialUrl(String lectureMaterialUrl) {
		this.lectureMaterialUrl = lectureMaterialUrl;
	}

	public String getLectureVideoUrl() {
		return lectureVideoUrl;
	}

	public void setLectureVideoUrl(String lectureVideoUrl) {
		this.lectureVideoUrl = lectureVideoUrl;
	}

	public int getLecturePptPagenum() {
		return lecturePptPagenum;
	}

	/**
	 * The page count is stored as given, and nothing ties it to the PPT address in lecturePptUrl.
	 */
	public void setLecturePptPagenum(int lecturePptPagenum) {
		this.lecturePptPagenum = lecturePptPagenum;
	}

	public String getVideoOtherUrl() {
		return videoOtherUrl;
	}

	public void setVideoOtherUrl(String videoOtherUrl) {
		this.videoOtherUrl = videoOtherUrl;
	}

	public int getQuizNum() {
		return quizNum;
	}

	public void setQuizNum(int quizNum) {
		this.quizNum = quizNum;
	}

	public String getFileTitle() {
		return fileTitle;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public String getLectureConverswfUrl() {
		return lectureConverswfUrl;
	}

	public void setLectureConverswfUrl(String lectureConverswfUrl) {
		this.lectureConverswfUrl = lectureConverswfUrl;
	}

	public String getConverTime() {
		return converTime;
	}

	public void setConverTime(String converTime) {
		this.converTime = converTime;
	}

	public String getPublishDate() {
		return publishDate;
	}

	/**
	 * The date stays in whatever text format the caller supplies; no parsing happens here.
	 */
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

}
