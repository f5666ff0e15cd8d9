/*
 * Carries one class of the user's class list and lets it pass between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor, which
 * CREATOR calls to rebuild the object on the other side, reads them back in that same order with
 * matching types. Booleans travel as a byte of 1 or 0, teacherInfo travels as one serialized
 * ArrayList, and every other field uses the Parcel method of its own type. Apart from the parcel
 * code, the class is fields with getters and setters that store and return values as given.
 */
package com.evdanix.module_frame.cyleria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A class of the user's class list: the class and its type, the student's place in it, today's and the next lesson, payment, agreement and insurance states.
 */
public class ClassListBean implements Parcelable {
    private int classStudentId;
    private int skuId;
    private int classTypeId;
    private String classTypeTitle;
    private int classId;
    private String classNo;
    private int type;
    private int classCourseType;
    private int classChat;
    private int courseType;
    private int classScheduleId;
    private int redpackNotice;
    /**
     * A long here, while AudioAllBean keeps orderId as a String; the parcel code writes and reads
     * it with writeLong and readLong, so changing its type means changing both places.
     */
    private long orderId;
    private int payTermsStatus;
    /**
     * The long time and date fields travel with writeLong and readLong; nothing in this class sets
     * or checks their unit.
     */
    private long todayCourseStartTime;
    private int isShow;
    private String classTypeCoverAppUrl;
    private String classTypeCoverWebUrl;
    private String baseScheduleUuid;
    private int downloadInterval;
    /**
     * Parcelled as one byte, 1 for true and 0 for false; reading turns any nonzero byte into true.
     */
    private boolean hasTodayCourse;
    private int todayCourseStatus;
    private int suspend;
    private int todayCourseId;
    private long todayCourseEndTime;
    private String todayCourseName;
    private int top;
    private int hasAllCourseStatus;
    private long classStopTime;
    private long classOpenNoticeTime;
    private int classStatus;
    private int delType;
    private String creator;
    private int id;
    /**
     * Can be null; null survives the parcel round trip as null, because writeToParcel passes null
     * to writeSerializable and readSerializable gives it back.
     */
    private List<TeacherInfoBean> teacherInfo;
    private int hasService;
    private int classOpenNoticeStatus;
    private int agreementStatus;
    private int agreementType;
    private int insuranceId;
    private long payTime;
    private int nextLiveType;
    /**
     * A flag kept beside nextCourseStartTime; both are always written, so the parcel holds the
     * time even when the flag is false.
     */
    private boolean hasNextCourseStartTime;
    private long nextCourseStartTime;
    private long nextCourseEndTime;
    private String nextCourseName;
    private int process;
    private int apStatus;
    private boolean needPayNextTerms;
    private long payTermsDate;
    private int dropoutStatus;
    /**
     * A String, unlike the other date and time fields, which are longs.
     */
    private String dropOutEndDate;
    private long classStartTime;
    private long classStudentStopTime;
    private int courseId;
    private int status;
    private String cs;
    /** The class's room kind, e.g. BIG_CLASS. */
    private String classroomType;

    /**
     * Leaves ints and longs at 0, booleans false, and Strings and teacherInfo null, so callers
     * fill it field by field through the setters.
     */
    public ClassListBean() {
    }

    /**
     * Needed for the unchecked cast of readSerializable's result to List<TeacherInfoBean> in this
     * constructor.
     */
    @SuppressWarnings("unchecked")
    protected ClassListBean(Parcel in) {
        classStudentId = in.readInt();
        skuId = in.readInt();
        classTypeId = in.readInt();
        classTypeTitle = in.readString();
        classId = in.readInt();
        classNo = in.readString();
        type = in.readInt();
        classCourseType = in.readInt();
        classChat = in.readInt();
        courseType = in.readInt();
        classScheduleId = in.readInt();
        redpackNotice = in.readInt();
        orderId = in.readLong();
        payTermsStatus = in.readInt();
        todayCourseStartTime = in.readLong();
        isShow = in.readInt();
        classTypeCoverAppUrl = in.readString();
        classTypeCoverWebUrl = in.readString();
        baseScheduleUuid = in.readString();
        downloadInterval = in.readInt();
        hasTodayCourse = in.readByte() != 0;
        todayCourseStatus = in.readInt();
        suspend = in.readInt();
        todayCourseId = in.readInt();
        todayCourseEndTime = in.readLong();
        todayCourseName = in.readString();
        top = in.readInt();
        hasAllCourseStatus = in.readInt();
        classStopTime = in.readLong();
        classOpenNoticeTime = in.readLong();
        classStatus = in.readInt();
        delType = in.readInt();
        creator = in.readString();
        id = in.readInt();
        // readSerializable returns an ArrayList, or null if null was written; the cast does not
        // check the element type at run time, so a wrong element type shows only as a
        // ClassCastException when an element is used.
        teacherInfo = (List<TeacherInfoBean>) in.readSerializable();
        hasService = in.readInt();
        classOpenNoticeStatus = in.readInt();
        agreementStatus = in.readInt();
        agreementType = in.readInt();
        insuranceId = in.readInt();
        payTime = in.readLong();
        nextLiveType = in.readInt();
        hasNextCourseStartTime = in.readByte() != 0;
        nextCourseStartTime = in.readLong();
        nextCourseEndTime = in.readLong();
        nextCourseName = in.readString();
        process = in.readInt();
        apStatus = in.readInt();
        needPayNextTerms = in.readByte() != 0;
        payTermsDate = in.readLong();
        dropoutStatus = in.readInt();
        dropOutEndDate = in.readString();
        classStartTime = in.readLong();
        classStudentStopTime = in.readLong();
        courseId = in.readInt();
        status = in.readInt();
        cs = in.readString();
        // classroomType is last in both orders, so a new field can be added after it in both
        // methods without moving any other.
        classroomType = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a ClassListBean from a parcel, and it hands the
     * whole parcel to the protected constructor; newArray returns an array of the given size
     * filled with nulls, for arrays of this type read from a parcel.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            return new ClassListBean[size];
        }
    };

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classStudentId);
        dest.writeInt(skuId);
        dest.writeInt(classTypeId);
        dest.writeString(classTypeTitle);
        dest.writeInt(classId);
        dest.writeString(classNo);
        dest.writeInt(type);
        dest.writeInt(classCourseType);
        dest.writeInt(classChat);
        dest.writeInt(courseType);
        dest.writeInt(classScheduleId);
        dest.writeInt(redpackNotice);
        dest.writeLong(orderId);
        dest.writeInt(payTermsStatus);
        dest.writeLong(todayCourseStartTime);
        dest.writeInt(isShow);
        dest.writeString(classTypeCoverAppUrl);
        dest.writeString(classTypeCoverWebUrl);
        dest.writeString(baseScheduleUuid);
        dest.writeInt(downloadInterval);
        // true goes as 1 and false as 0, one byte each, as the constructor expects.
        dest.writeByte((byte) (hasTodayCourse ? 1 : 0));
        dest.writeInt(todayCourseStatus);
        dest.writeInt(suspend);
        dest.writeInt(todayCourseId);
        dest.writeLong(todayCourseEndTime);
        dest.writeString(todayCourseName);
        dest.writeInt(top);
        dest.writeInt(hasAllCourseStatus);
        dest.writeLong(classStopTime);
        dest.writeLong(classOpenNoticeTime);
        dest.writeInt(classStatus);
        dest.writeInt(delType);
        dest.writeString(creator);
        dest.writeInt(id);
        // writeSerializable needs a Serializable, which the List type doesn't promise, so the list
        // is copied into an ArrayList first; the parcel then holds the elements as they were at
        // this moment. Each TeacherInfoBean must itself be Serializable, or writing fails.
        dest.writeSerializable(teacherInfo == null ? null : new ArrayList<>(teacherInfo));
        dest.writeInt(hasService);
        dest.writeInt(classOpenNoticeStatus);
        dest.writeInt(agreementStatus);
        dest.writeInt(agreementType);
        dest.writeInt(insuranceId);
        dest.writeLong(payTime);
        dest.writeInt(nextLiveType);
        dest.writeByte((byte) (hasNextCourseStartTime ? 1 : 0));
        dest.writeLong(nextCourseStartTime);
        dest.writeLong(nextCourseEndTime);
        dest.writeString(nextCourseName);
        dest.writeInt(process);
        dest.writeInt(apStatus);
        dest.writeByte((byte) (needPayNextTerms ? 1 : 0));
        dest.writeLong(payTermsDate);
        dest.writeInt(dropoutStatus);
        dest.writeString(dropOutEndDate);
        dest.writeLong(classStartTime);
        dest.writeLong(classStudentStopTime);
        dest.writeInt(courseId);
        dest.writeInt(status);
        dest.writeString(cs);
        // Last write, matching the last read in the constructor.
        dest.writeString(classroomType);
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassTypeTitle() {
        return classTypeTitle;
    }

    public void setClassTypeTitle(String classTypeTitle) {
        this.classTypeTitle = classTypeTitle;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public int getClassChat() {
        return classChat;
    }

    public void setClassChat(int classChat) {
        this.classChat = classChat;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPayTermsStatus() {
        return payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    public long getTodayCourseStartTime() {
        return todayCourseStartTime;
    }

    public void setTodayCourseStartTime(long todayCourseStartTime) {
        this.todayCourseStartTime = todayCourseStartTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getClassTypeCoverAppUrl() {
        return classTypeCoverAppUrl;
    }

    public void setClassTypeCoverAppUrl(String classTypeCoverAppUrl) {
        this.classTypeCoverAppUrl = classTypeCoverAppUrl;
    }

    public String getClassTypeCoverWebUrl() {
        return classTypeCoverWebUrl;
    }

    public void setClassTypeCoverWebUrl(String classTypeCoverWebUrl) {
        this.classTypeCoverWebUrl = classTypeCoverWebUrl;
    }

    public String getBaseScheduleUuid() {
        return baseScheduleUuid;
    }

    public void setBaseScheduleUuid(String baseScheduleUuid) {
        this.baseScheduleUuid = baseScheduleUuid;
    }

    public int getDownloadInterval() {
        return downloadInterval;
    }

    public void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }

    public boolean isHasTodayCourse() {
        return hasTodayCourse;
    }

    public void setHasTodayCourse(boolean hasTodayCourse) {
        this.hasTodayCourse = hasTodayCourse;
    }

    public int getTodayCourseStatus() {
        return todayCourseStatus;
    }

    public void setTodayCourseStatus(int todayCourseStatus) {
        this.todayCourseStatus = todayCourseStatus;
    }

    public int getSuspend() {
        return suspend;
    }

    public void setSuspend(int suspend) {
        this.suspend = suspend;
    }

    public int getTodayCourseId() {
        return todayCourseId;
    }

    public void setTodayCourseId(int todayCourseId) {
        this.todayCourseId = todayCourseId;
    }

    public long getTodayCourseEndTime() {
        return todayCourseEndTime;
    }

    public void setTodayCourseEndTime(long todayCourseEndTime) {
        this.todayCourseEndTime = todayCourseEndTime;
    }

    public String getTodayCourseName() {
        return todayCourseName;
    }

    public void setTodayCourseName(String todayCourseName) {
        this.todayCourseName = todayCourseName;
    }

    /**
     * Returns top as an int, exactly as getTop does, despite the is prefix usually used for
     * boolean getters.
     */
    public int isTop() {
        return top;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getHasAllCourseStatus() {
        return hasAllCourseStatus;
    }

    public void setHasAllCourseStatus(int hasAllCourseStatus) {
        this.hasAllCourseStatus = hasAllCourseStatus;
    }

    public long getClassStopTime() {
        return classStopTime;
    }

    public void setClassStopTime(long classStopTime) {
        this.classStopTime = classStopTime;
    }

    public long getClassOpenNoticeTime() {
        return classOpenNoticeTime;
    }

    public void setClassOpenNoticeTime(long classOpenNoticeTime) {
        this.classOpenNoticeTime = classOpenNoticeTime;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the list object held by this bean, not a copy, so changes made through it change
     * this bean's teacherInfo; after a parcel round trip it is an ArrayList whatever list type was
     * set.
     */
    public List<TeacherInfoBean> getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Stores the given list by reference; null is allowed and is parcelled as null.
     */
    public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public int getHasService() {
        return hasService;
    }

    public void setHasService(int hasService) {
        this.hasService = hasService;
    }

    public int getClassOpenNoticeStatus() {
        return classOpenNoticeStatus;
    }

    public void setClassOpenNoticeStatus(int classOpenNoticeStatus) {
        this.classOpenNoticeStatus = classOpenNoticeStatus;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getNextLiveType() {
        return nextLiveType;
    }

    public void setNextLiveType(int nextLiveType) {
        this.nextLiveType = nextLiveType;
    }

    /**
     * Reports only the stored flag; it doesn't look at nextCourseStartTime.
     */
    public boolean isHasNextCourseStartTime() {
        return hasNextCourseStartTime;
    }

    public void setHasNextCourseStartTime(boolean hasNextCourseStartTime) {
        this.hasNextCourseStartTime = hasNextCourseStartTime;
    }

    public long getNextCourseStartTime() {
        return nextCourseStartTime;
    }

    public void setNextCourseStartTime(long nextCourseStartTime) {
        this.nextCourseStartTime = nextCourseStartTime;
    }

    public long getNextCourseEndTime() {
        return nextCourseEndTime;
    }

    public void setNextCourseEndTime(long nextCourseEndTime) {
        this.nextCourseEndTime = nextCourseEndTime;
    }

    public String getNextCourseName() {
        return nextCourseName;
    }

    public void setNextCourseName(String nextCourseName) {
        this.nextCourseName = nextCourseName;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    /**
     * Returns the stored flag as set; it is not worked out from payTermsDate or payTermsStatus.
     */
    public boolean isNeedPayNextTerms() {
        return needPayNextTerms;
    }

    public void setNeedPayNextTerms(boolean needPayNextTerms) {
        this.needPayNextTerms = needPayNextTerms;
    }

    public long getPayTermsDate() {
        return payTermsDate;
    }

    public void setPayTermsDate(long payTermsDate) {
        this.payTermsDate = payTermsDate;
    }

    public int getDropoutStatus() {
        return dropoutStatus;
    }

    public void setDropoutStatus(int dropoutStatus) {
        this.dropoutStatus = dropoutStatus;
    }

    public String getDropOutEndDate() {
        return dropOutEndDate;
    }

    /**
     * Stored as given, with no check of its format.
     */
    public void setDropOutEndDate(String dropOutEndDate) {
        this.dropOutEndDate = dropOutEndDate;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getClassStudentStopTime() {
        return classStudentStopTime;
    }

    public void setClassStudentStopTime(long classStudentStopTime) {
        this.classStudentStopTime = classStudentStopTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getClassroomType() {
        return classroomType;
    }

    /**
     * Stored as given; as the last value parcelled, it is also the last value read back.
     */
    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }
}
