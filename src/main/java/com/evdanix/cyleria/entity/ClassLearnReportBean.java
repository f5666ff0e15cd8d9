/*
 * Holds a class learning report as an int class average, a string learning rate and eight float
 * study-time totals. Besides the getters, the class implements Parcelable by hand. writeToParcel
 * writes the ten fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order.
 */
package com.evdanix.cyleria.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean of the class module, as the server and the callers use it: the class learning report (class average and own
 * progress, own study hours in total and by kind: live, replay, video and audio lessons, homework, question bank,
 * free videos). Parcelable: the course screen hands it to the report screen in an intent.
 */
public class ClassLearnReportBean implements Parcelable {

    private int classAvg;
    /**
     * A string, while classAvg is an int, so the two progress values are shown without shared
     * arithmetic.
     */
    private String myRateOfLearn;
    /**
     * All time fields are float; this class does not fix their unit.
     */
    private float myTotalTime;
    private float myLRequiredCoursesTime;
    private float myRRequiredCoursesTime;
    private float myVRequiredCoursesTime;
    private float myMRequiredCoursesTime;
    private float myHomeTime;
    private float myTikuTime;
    private float myFreeVideoTime;

    public ClassLearnReportBean() {
    }

    /**
     * The reads must follow writeToParcel's order field by field. Swapping two floats, for
     * example, would silently exchange their values, and inserting a field on one side only would
     * shift every later read.
     */
    protected ClassLearnReportBean(Parcel in) {
        classAvg = in.readInt();
        // readString can return null here, matching a null that was written.
        myRateOfLearn = in.readString();
        myTotalTime = in.readFloat();
        myLRequiredCoursesTime = in.readFloat();
        myRRequiredCoursesTime = in.readFloat();
        myVRequiredCoursesTime = in.readFloat();
        myMRequiredCoursesTime = in.readFloat();
        myHomeTime = in.readFloat();
        myTikuTime = in.readFloat();
        myFreeVideoTime = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, then the eight floats from myTotalTime to myFreeVideoTime is the
        // same order the constructor reads.
        dest.writeInt(classAvg);
        dest.writeString(myRateOfLearn);
        dest.writeFloat(myTotalTime);
        dest.writeFloat(myLRequiredCoursesTime);
        dest.writeFloat(myRRequiredCoursesTime);
        dest.writeFloat(myVRequiredCoursesTime);
        dest.writeFloat(myMRequiredCoursesTime);
        dest.writeFloat(myHomeTime);
        dest.writeFloat(myTikuTime);
        dest.writeFloat(myFreeVideoTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android unparcels a Parcelable through this static field named CREATOR; newArray only sizes
     * an empty array.
     */
    public static final Creator<ClassLearnReportBean> CREATOR = new Creator<ClassLearnReportBean>() {
        @Override
        public ClassLearnReportBean createFromParcel(Parcel in) {
            return new ClassLearnReportBean(in);
        }

        @Override
        public ClassLearnReportBean[] newArray(int size) {
            return new ClassLearnReportBean[size];
        }
    };

    public int getClassAvg() {
        return classAvg;
    }

    public String getMyRateOfLearn() {
        return myRateOfLearn;
    }

    public float getMyTotalTime() {
        return myTotalTime;
    }

    public float getMyLRequiredCoursesTime() {
        return myLRequiredCoursesTime;
    }

    public float getMyRRequiredCoursesTime() {
        return myRRequiredCoursesTime;
    }

    public float getMyVRequiredCoursesTime() {
        return myVRequiredCoursesTime;
    }

    public float getMyMRequiredCoursesTime() {
        return myMRequiredCoursesTime;
    }

    public float getMyHomeTime() {
        return myHomeTime;
    }

    public float getMyTikuTime() {
        return myTikuTime;
    }

    public float getMyFreeVideoTime() {
        return myFreeVideoTime;
    }

}
