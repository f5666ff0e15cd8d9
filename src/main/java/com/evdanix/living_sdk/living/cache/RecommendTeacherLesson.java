/*
 * Carries one recommended lesson across a Parcel. writeToParcel and the Parcel constructor move
 * the same four fields in the same order. CREATOR lets Android rebuild single items and arrays.
 */
package com.evdanix.living_sdk.living.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher's lesson recommended beside a replay: its id, title, cover picture and how often it
 * was watched. The replay hands the list to the recommendation page in its arguments.
 */
public class RecommendTeacherLesson implements Parcelable {

    private String courseId;
    private String courseTitle;
    private String courseCover;
    /**
     * The count keeps this spelling in its getter and setter.
     */
    private int wacthCount;

    public RecommendTeacherLesson() {
    }

    /**
     * Reads must match writeToParcel's order exactly: three strings, then the int; any mismatch
     * scrambles the fields.
     */
    protected RecommendTeacherLesson(Parcel in) {
        courseId = in.readString();
        courseTitle = in.readString();
        courseCover = in.readString();
        wacthCount = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild the object from a Parcel.
     */
    public static final Creator<RecommendTeacherLesson> CREATOR = new Creator<RecommendTeacherLesson>() {
        @Override
        public RecommendTeacherLesson createFromParcel(Parcel in) {
            return new RecommendTeacherLesson(in);
        }

        @Override
        public RecommendTeacherLesson[] newArray(int size) {
            return new RecommendTeacherLesson[size];
        }
    };

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public int getWacthCount() {
        return wacthCount;
    }

    public void setWacthCount(int wacthCount) {
        this.wacthCount = wacthCount;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back.
        dest.writeString(courseId);
        dest.writeString(courseTitle);
        dest.writeString(courseCover);
        dest.writeInt(wacthCount);
    }
}
