/*
 * Holds the open-course detail payload that OpenCourseDetailModel receives as
 * BaseModel<OpenCourseInfoEntity> and hands to the presenter, which casts it back and gives it to
 * the view. The outer class carries presenter-level fields plus one current course and a list of
 * past courses, each as a nested bean with the same getter and setter pattern. Nothing here
 * parses, validates or converts values: times are kept as the text or number they arrive as. Unset
 * fields keep Java defaults, so ints and longs read 0 and strings and the list read null.
 */
package com.evdanix.opencourse.info.model;

import java.util.List;

/**
 * 公开课详情entity
 */

public class OpenCourseInfoEntity {

    /**
     * May be null when the payload has no current course, so callers should check before reading
     * its fields.
     */
    private CourseLiveNewBean courseLiveNew;
    private String headPic;
    private String introduct;
    /**
     * Plain int with no range check; an absent value reads as 0, which cannot be told apart from a
     * real 0.
     */
    private int liveStatus;
    private String nickName;
    /**
     * Stored as a raw long; no unit or time zone is applied in this class.
     */
    private long operateTime;
    /**
     * Null when unset; the getter returns this same list, so changes made through it affect this
     * entity.
     */
    private List<PastCoursesBean> pastCourses;

    public CourseLiveNewBean getCourseLiveNew() {
        return courseLiveNew;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIntroduct() {
        return introduct;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOperateTime() {
        return operateTime;
    }

    /**
     * Returns the stored reference rather than a copy, and may return null.
     */
    public List<PastCoursesBean> getPastCourses() {
        return pastCourses;
    }

    public void setCourseLiveNew(CourseLiveNewBean courseLiveNew) {
        this.courseLiveNew = courseLiveNew;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIntroduct(String introduct) {
        this.introduct = introduct;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Keeps the given list by reference; later changes to that list show up here.
     */
    public void setPastCourses(List<PastCoursesBean> pastCourses) {
        this.pastCourses = pastCourses;
    }

    /**
     * Describes one course with fifteen fields. It matches PastCoursesBean except that it has
     * redpackNotice where PastCoursesBean has teacherName.
     */
    public static class CourseLiveNewBean {

        /**
         * The complete and plain start and end times are separate strings, and no field is derived
         * from another inside this bean.
         */
        private String completeEndTime;
        private String completeStartTime;
        private String endTime;
        /**
         * int here, while OpenCourseDetailModel.changeOpenClassNum takes a long id, so passing
         * this value widens without loss.
         */
        private int id;
        private String liveRoomId;
        /**
         * Only in this bean and not in PastCoursesBean; its int values are not interpreted
         * anywhere in this class.
         */
        private int redpackNotice;
        /**
         * startDate is a long while startTime and endTime are strings, so comparing them needs a
         * conversion that this class does not do.
         */
        private long startDate;
        private String startTime;
        /**
         * Holds whatever count was received; nothing here keeps it in step with subscribeStatus.
         */
        private int subscribeCount;
        private int subscribeStatus;
        private String title;
        /**
         * Kept apart from videoId as an independent string; neither is checked for null or
         * emptiness.
         */
        private String videoDownId;
        private String videoId;
        private int videoType;
        /**
         * Same field name as the watchReplay argument the presenter uses to choose subscribe or
         * unsubscribe, but it is not read by that code path.
         */
        private int watchReplay;

        public String getCompleteEndTime() {
            return completeEndTime;
        }

        public String getCompleteStartTime() {
            return completeStartTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public int getRedpackNotice() {
            return redpackNotice;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public int getSubscribeStatus() {
            return subscribeStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDownId() {
            return videoDownId;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getWatchReplay() {
            return watchReplay;
        }

        public void setCompleteEndTime(String completeEndTime) {
            this.completeEndTime = completeEndTime;
        }

        public void setCompleteStartTime(String completeStartTime) {
            this.completeStartTime = completeStartTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setRedpackNotice(int redpackNotice) {
            this.redpackNotice = redpackNotice;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubscribeCount(int subscribeCount) {
            this.subscribeCount = subscribeCount;
        }

        public void setSubscribeStatus(int subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDownId(String videoDownId) {
            this.videoDownId = videoDownId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public void setWatchReplay(int watchReplay) {
            this.watchReplay = watchReplay;
        }
    }

    /**
     * Describes one earlier course in pastCourses with fifteen fields; it adds teacherName and has
     * no redpackNotice field, unlike CourseLiveNewBean.
     */
    public static class PastCoursesBean {

        private String completeEndTime;
        private String completeStartTime;
        private String endTime;
        /**
         * int id like the current-course bean, so it widens to the long used by the model's
         * request methods.
         */
        private int id;
        private String liveRoomId;
        /**
         * Numeric companion to the string startTime and endTime fields; both forms are kept as
         * received.
         */
        private long startDate;
        private String startTime;
        private int subscribeCount;
        private int subscribeStatus;
        /**
         * Only this bean carries a teacher name; the outer class holds a separate nickName.
         */
        private String teacherName;
        private String title;
        private String videoDownId;
        private String videoId;
        /**
         * videoType and watchReplay are plain ints with no allowed range enforced here.
         */
        private int videoType;
        private int watchReplay;

        public String getCompleteEndTime() {
            return completeEndTime;
        }

        public String getCompleteStartTime() {
            return completeStartTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public int getSubscribeStatus() {
            return subscribeStatus;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDownId() {
            return videoDownId;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getWatchReplay() {
            return watchReplay;
        }

        public void setCompleteEndTime(String completeEndTime) {
            this.completeEndTime = completeEndTime;
        }

        public void setCompleteStartTime(String completeStartTime) {
            this.completeStartTime = completeStartTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubscribeCount(int subscribeCount) {
            this.subscribeCount = subscribeCount;
        }

        public void setSubscribeStatus(int subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDownId(String videoDownId) {
            this.videoDownId = videoDownId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public void setWatchReplay(int watchReplay) {
            this.watchReplay = watchReplay;
        }
    }
}
