/*
 * Holds one teacher talk as private fields with accessors. It can move between screens in two
 * ways: Java serialization and Android's Parcel. The copy constructor copies the fields one by
 * one, and the Parcel constructor reads them in exactly the order writeToParcel writes them; all
 * three cover skuId, filePath and fileName, which are declared near the end. A new field must go
 * into all three in matching places. Otherwise a copy leaves it at its default, and a parcel reads
 * later values into the wrong fields. CREATOR is the hook Android uses to rebuild single beans and
 * arrays from a parcel.
 */
package com.evdanix.module_frame.cyleria;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A teacher talk (live lesson) of a class: its room, times, state and subscription.
 */
public class TeacherDialogueBean implements Serializable, Parcelable {
    private String name;
    private int id;
    /**
     * downState and states are separate ints, and nothing in this class ties one to the other.
     */
    private int downState;
    private int states;
    private int type;
    private String videoId;
    private String ccRoomId;
    private String genseeId;
    private int classId;
    private int subscribCount;
    /**
     * The start and end times are text, while classDate is a long. The parcel writes the times
     * with writeString and the date with writeLong, so changing the type of any of them means
     * changing both parcel methods.
     */
    private String classStartTime;
    private String classEndTime;
    private int redpackNotice;
    private String className;
    private int orderNum;
    private int subscribeStatus;
    private String ccLiveId;
    private String playPass;
    private int authorityUserId;
    private String teacherName;
    private String liveRoomSignature;
    private int statePdf;
    private String smallImg;
    private long classDate;
    private String pptUrl;

    /**
     * Leaves every int at 0 and every string null, for code that fills the bean through its
     * setters.
     */
    public TeacherDialogueBean() {
    }

    /** A copy of other (the course home shows the talk card from its own copy). */
    public TeacherDialogueBean(TeacherDialogueBean other) {
        // A null other throws NullPointerException here, before any field is set. Strings are
        // shared references; since String is immutable, setting new text on the copy never changes
        // other.
        this.name = other.name;
        this.id = other.id;
        this.downState = other.downState;
        this.states = other.states;
        this.type = other.type;
        this.videoId = other.videoId;
        this.ccRoomId = other.ccRoomId;
        this.genseeId = other.genseeId;
        this.classId = other.classId;
        this.subscribCount = other.subscribCount;
        this.classStartTime = other.classStartTime;
        this.classEndTime = other.classEndTime;
        this.redpackNotice = other.redpackNotice;
        this.className = other.className;
        this.orderNum = other.orderNum;
        this.subscribeStatus = other.subscribeStatus;
        this.ccLiveId = other.ccLiveId;
        this.playPass = other.playPass;
        this.authorityUserId = other.authorityUserId;
        this.teacherName = other.teacherName;
        this.liveRoomSignature = other.liveRoomSignature;
        this.statePdf = other.statePdf;
        this.smallImg = other.smallImg;
        this.classDate = other.classDate;
        this.pptUrl = other.pptUrl;
        // The three fields declared further down are copied too, so a copy keeps its SKU id, file
        // path and file name.
        this.skuId = other.skuId;
        this.filePath = other.filePath;
        this.fileName = other.fileName;
    }

    /**
     * The accessors below only read or set their own field.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSubscribCount() {
        return subscribCount;
    }

    public void setSubscribCount(int subscribCount) {
        this.subscribCount = subscribCount;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public int getStatePdf() {
        return statePdf;
    }

    public void setStatePdf(int statePdf) {
        this.statePdf = statePdf;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    /**
     * These fields are declared after the accessors above, but they are still part of the copy and
     * of both parcel methods, where they come after pptUrl.
     */
    private int skuId;
    private String filePath;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * fileName is the last value in the parcel. A field appended to the parcel should come after
     * it in both writeToParcel and the Parcel constructor.
     */
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The talks are handed to the course-past and cache screens as a parcelable list. */
    protected TeacherDialogueBean(Parcel in) {
        // Reads each value in the same position and with the same type that writeToParcel wrote
        // it. For example, the third read is downState as an int because the third write is
        // downState as an int. The constructor is protected, so outside code rebuilds the bean
        // through CREATOR.
        name = in.readString();
        id = in.readInt();
        downState = in.readInt();
        states = in.readInt();
        type = in.readInt();
        videoId = in.readString();
        ccRoomId = in.readString();
        genseeId = in.readString();
        classId = in.readInt();
        subscribCount = in.readInt();
        classStartTime = in.readString();
        classEndTime = in.readString();
        redpackNotice = in.readInt();
        className = in.readString();
        orderNum = in.readInt();
        subscribeStatus = in.readInt();
        ccLiveId = in.readString();
        playPass = in.readString();
        authorityUserId = in.readInt();
        teacherName = in.readString();
        liveRoomSignature = in.readString();
        statePdf = in.readInt();
        smallImg = in.readString();
        // classDate is the only long in the parcel. Reading it with readInt would shift every
        // value after it.
        classDate = in.readLong();
        pptUrl = in.readString();
        skuId = in.readInt();
        filePath = in.readString();
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here: Parcel.writeString records the null and readString
        // returns it, so unset text comes back as null.
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(downState);
        dest.writeInt(states);
        dest.writeInt(type);
        dest.writeString(videoId);
        dest.writeString(ccRoomId);
        dest.writeString(genseeId);
        dest.writeInt(classId);
        dest.writeInt(subscribCount);
        dest.writeString(classStartTime);
        dest.writeString(classEndTime);
        dest.writeInt(redpackNotice);
        dest.writeString(className);
        dest.writeInt(orderNum);
        dest.writeInt(subscribeStatus);
        dest.writeString(ccLiveId);
        dest.writeString(playPass);
        dest.writeInt(authorityUserId);
        dest.writeString(teacherName);
        dest.writeString(liveRoomSignature);
        dest.writeInt(statePdf);
        dest.writeString(smallImg);
        dest.writeLong(classDate);
        dest.writeString(pptUrl);
        dest.writeInt(skuId);
        dest.writeString(filePath);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this object only because it is public, static and named CREATOR.
     */
    public static final Creator<TeacherDialogueBean> CREATOR = new Creator<TeacherDialogueBean>() {
        @Override
        public TeacherDialogueBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new TeacherDialogueBean(in);
        }

        @Override
        public TeacherDialogueBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TeacherDialogueBean[size];
        }
    };
}
