/*
 * Carries one play request between components as a Parcelable: a constructor fills the fields,
 * writeToParcel flattens them, and CREATOR rebuilds them through the Parcel constructor. The two
 * sides must keep the same field order and types, because a Parcel holds no field names and one
 * mismatch shifts every later value. Fields that a constructor does not set keep Java defaults:
 * null strings and zero numbers.
 */
package com.evdanix.videotransfer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player is asked to play: a course and a lecture (playData holds the lecture id, the
 * video id or the local file path, after playType), handed to the player as extra "videoData".
 */
public class VideoCustomController implements Parcelable {
    private long courseId;
    private String title;
    private int duration;
    private int progress;
    private int playType;
    private String playData;
    private String rec;
    private String tongjiJson;
    private int courseType;

    /**
     * Leaves title, rec, tongjiJson and playData null, and duration and progress at 0, so
     * getLectureId returns 0 for objects built here.
     */
    public VideoCustomController(long courseId, int courseType, int playType) {
        this.courseId = courseId;
        this.courseType = courseType;
        this.playType = playType;
    }

    /**
     * Stores the lecture id as decimal text: lectureId 42 becomes playData "42", and getLectureId
     * turns it back into 42.
     */
    public VideoCustomController(long courseId, long lectureId, int courseType, int playType) {
        this(courseId, courseType, playType);
        this.playData = String.valueOf(lectureId);
    }

    /**
     * Does not set courseType, so getCourseType returns 0 for objects built with this constructor.
     */
    public VideoCustomController(long courseId, String title, int duration, int progress, int playType, String playData, String rec, String tongjiJson) {
        this.courseId = courseId;
        this.title = title;
        this.duration = duration;
        this.progress = progress;
        this.playType = playType;
        this.playData = playData;
        this.rec = rec;
        this.tongjiJson = tongjiJson;
    }

    /**
     * Reads in exactly the order writeToParcel writes: a long, a string, three ints, three
     * strings, then an int.
     */
    protected VideoCustomController(Parcel in) {
        courseId = in.readLong();
        title = in.readString();
        duration = in.readInt();
        progress = in.readInt();
        playType = in.readInt();
        playData = in.readString();
        rec = in.readString();
        tongjiJson = in.readString();
        courseType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(courseId);
        dest.writeString(title);
        dest.writeInt(duration);
        dest.writeInt(progress);
        dest.writeInt(playType);
        dest.writeString(playData);
        dest.writeString(rec);
        dest.writeString(tongjiJson);
        dest.writeInt(courseType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<VideoCustomController> CREATOR = new Creator<VideoCustomController>() {
        @Override
        public VideoCustomController createFromParcel(Parcel in) {
            return new VideoCustomController(in);
        }

        @Override
        public VideoCustomController[] newArray(int size) {
            return new VideoCustomController[size];
        }
    };

    public long getCourseId() {
        return courseId;
    }

    /** The lecture id when playData holds one (play types other than a local file), else 0. */
    public long getLectureId() {
        // Long.parseLong throws on null, on a file path and on a number beyond the long range;
        // each of these lands in the catch, so 0 is also what a real lecture id of 0 would give.
        try {
            return Long.parseLong(playData);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPlayData() {
        return playData;
    }

    public String getRec() {
        return rec;
    }

    public String getTongjiJson() {
        return tongjiJson;
    }

    public int getCourseType() {
        return courseType;
    }
}
