/*
 * Holds one course as a row of the Course table through xUtils DbUtils: each annotated field is a
 * column named by its column attribute, and the getters and setters only read and write those
 * fields, with no checks or conversion. With only primitive and String fields, a whole Course can
 * go through Java serialization, and CourseHistory nests one as its course field. Dates and times
 * such as createDate and publishTime, and some counts such as scoreNum, are kept as Strings
 * exactly as set. The onlyId and isShow columns at the end carry the listing state their own
 * comment describes.
 */
package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**课程,表实体类
 * @Column需要添加 column 属性
 */
@Table(name = "Course")
public class Course extends BaseEntityNoAuto implements Serializable{

	/**
	 * Field and column names differ in places, for example authorHeadline is stored as
	 * author_headline. The table uses the column string, so renaming a field keeps its stored data
	 * only while this string stays the same.
	 */
	@Column(column = "adHref")
	private String adHref;
	@Column(column = "adpicture")
	private String adpicture;
	@Column(column = "author_headline")
	private String authorHeadline;
	@Column(column = "author_name")
	private String authorName;
	@Column(column = "author_pic")
	private String authorPic;
	@Column(column = "category")
	private int category;
	@Column(column = "categoryName")
	private String categoryName;
	@Column(column = "cover_url")
	private String coverUrl;
	@Column(column = "create_date")
	private String createDate;
	@Column(column = "qqkey")
	private String qqkey;
	@Column(column = "dicName")
	private String dicName;
	@Column(column = "dicShort")
	private String dicShort;
	@Column(column = "qqImgUrl")
	private String qqImgUrl;
	@Column(column = "qq_describe")
	private String qqDescribe;
	@Column(column = "qqTitle")
	private String qqTitle;
	@Column(column = "keywords")
	private String keywords;
	/**
	 * On a new Course, int columns such as lectureNum, lectureid, level and orderIndex hold 0
	 * until set, so a stored 0 cannot be told apart from a value that was never set.
	 */
	@Column(column = "lecture_num")
	private int lectureNum;
	@Column(column = "lectureid")
	private int lectureid;
	@Column(column = "level")
	private int level;
	@Column(column = "order_index")
	private int orderIndex;
	/**
	 * price is a double while tempprice further down is a String. Nothing here converts one into
	 * the other, so each must be set on its own.
	 */
	@Column(column = "price")
	private double price;
	@Column(column = "publish_time")
	private String publishTime;

	@Column(column = "summary")
	private String summary;
	@Column(column = "sortSummary")
	private String sortSummary;
	@Column(column = "publish_cancel_time")
	private String publishCancelTime;

	/**
	 * Any int is accepted here. publishTime and publishCancelTime are Strings kept as given, with
	 * no parsing and no check that one comes before the other.
	 */
	@Column(column = "publish_state")
	private int publishState;

	/**
	 * scoreNum is a String while score below is an int, so a caller that needs a number from
	 * scoreNum must parse it itself and handle null or non-numeric text.
	 */
	@Column(column = "score_num")
	private String scoreNum;

	@Column(column = "score")
	private int score;
	@Column(column = "series")
	private int series;

	@Column(column = "students_num")
	private int studentsNum;
	@Column(column = "subtitle")
	private String subtitle;
	@Column(column = "tempprice")
	private String tempprice;
	@Column(column = "title")
	private String title;
	@Column(column = "type")
	private int type;
	@Column(column = "update_date")
	private String updateDate;
	@Column(column = "userid")
	private int userid;
	@Column(column = "video_id")
	private String videoId;
	@Column(column = "video_url")
	private String videoUrl;
	@Column(column = "weixin_img_url")
	private String weixinImgUrl;

	/**
	 * Getters return fields as held, with no defaults filled in: a String column that was never
	 * set comes back null, and an int one comes back 0.
	 */
	public String getAdHref() {
		return adHref;
	}

	public String getAdpicture() {
		return adpicture;
	}

	public String getAuthorHeadline() {
		return authorHeadline;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getAuthorPic() {
		return authorPic;
	}

	public int getCategory() {
		return category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDicName() {
		return dicName;
	}

	public String getDicShort() {
		return dicShort;
	}

	public String getKeywords() {
		return keywords;
	}

	public int getLectureNum() {
		return lectureNum;
	}

	public int getLectureid() {
		return lectureid;
	}

	public int getLevel() {
		return level;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public double getPrice() {
		return price;
	}

	public String getPublishCancelTime() {
		return publishCancelTime;
	}

	public int getPublishState() {
		return publishState;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getQqDescribe() {
		return qqDescribe;
	}

	public String getQqImgUrl() {
		return qqImgUrl;
	}

	public String getQqTitle() {
		return qqTitle;
	}

	public String getQqkey() {
		return qqkey;
	}

	public int getScore() {
		return score;
	}

	public String getScoreNum() {
		return scoreNum;
	}

	public int getSeries() {
		return series;
	}

	public String getSortSummary() {
		return sortSummary;
	}

	public int getStudentsNum() {
		return studentsNum;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getTempprice() {
		return tempprice;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public int getUserid() {
		return userid;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWeixinImgUrl() {
		return weixinImgUrl;
	}

	/**
	 * Setters assign without validation or copying. A change reaches the table only when the
	 * object is saved again through DbUtils.
	 */
	public void setAdHref(String adHref) {
		this.adHref = adHref;
	}

	public void setAdpicture(String adpicture) {
		this.adpicture = adpicture;
	}

	public void setAuthorHeadline(String authorHeadline) {
		this.authorHeadline = authorHeadline;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorPic(String authorPic) {
		this.authorPic = authorPic;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDicName(String dicName) {
		this.dicName = dicName;
	}

	public void setDicShort(String dicShort) {
		this.dicShort = dicShort;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLectureNum(int lectureNum) {
		this.lectureNum = lectureNum;
	}

	public void setLectureid(int lectureid) {
		this.lectureid = lectureid;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	/**
	 * Any double is accepted, including negative values and NaN.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setPublishCancelTime(String publishCancelTime) {
		this.publishCancelTime = publishCancelTime;
	}

	public void setPublishState(int publishState) {
		this.publishState = publishState;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setQqDescribe(String qqDescribe) {
		this.qqDescribe = qqDescribe;
	}

	public void setQqImgUrl(String qqImgUrl) {
		this.qqImgUrl = qqImgUrl;
	}

	public void setQqTitle(String qqTitle) {
		this.qqTitle = qqTitle;
	}

	public void setQqkey(String qqkey) {
		this.qqkey = qqkey;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setScoreNum(String scoreNum) {
		this.scoreNum = scoreNum;
	}

	public void setSeries(int series) {
		this.series = series;
	}

	public void setSortSummary(String sortSummary) {
		this.sortSummary = sortSummary;
	}

	public void setStudentsNum(int studentsNum) {
		this.studentsNum = studentsNum;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTempprice(String tempprice) {
		this.tempprice = tempprice;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWeixinImgUrl(String weixinImgUrl) {
		this.weixinImgUrl = weixinImgUrl;
	}

	/** The course's place in the list it was stored from, and whether that list shows it (CourseDao). */
	@Column(column = "onlyId")
	private int onlyId;
	/**
	 * isShow is an int rather than a boolean, so any value, not just 0 or 1, is stored as given; a
	 * new Course starts at 0.
	 */
	@Column(column = "isShow")
	private int isShow;

	public int getOnlyId() {
		return onlyId;
	}

	/**
	 * Nothing here keeps onlyId unique across stored courses; whatever value is set is the one
	 * written.
	 */
	public void setOnlyId(int onlyId) {
		this.onlyId = onlyId;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
}
