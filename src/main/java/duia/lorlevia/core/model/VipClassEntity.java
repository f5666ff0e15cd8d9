/*
 * Holds one class enrollment record as a flat set of mutable fields. The constructor that takes a
 * MyClassBean copies its top-level values. It also flattens the bean's nested schedule course into
 * the schedule_ fields and its nested interview into the sub_ fields. Along the way it records the
 * gap between the device clock and the bean's currTime, and it pushes endDate out by one day when
 * a schedule course is present. The long constructor stores every argument as given, with no
 * derivation. The remaining methods are plain getter and setter pairs with no validation, so any
 * value, null included, can be written at any time.
 */
package duia.lorlevia.core.model;

/**
 * @Desrc 班级实体类
 */
public class VipClassEntity {
    /**
     * Boxed, so it is null after the no-arg constructor. The bean constructor fills it from a cast
     * of the bean's id.
     */
    private Long id;
    private String coverUrl;
    private String classNo;
    private long startDate;
    /**
     * Unlike the other dates, the bean constructor may shift this one. It holds the bean's end
     * date plus one day when a schedule course exists, and the bean's value unchanged otherwise.
     */
    private long endDate;
    private long payTime;
    private long stopTime;
    private int payTermsStatus;
    private long payTermsDate;
    private int classScheduleId;
    private int classTypeId;
    private String title;
    private int classForum;
    private int applyStatus;
    private int myGuarantee;
    private int myInsurance;
    private int scholarship;
    private int tempClass;
    private String classroomType;
    private int skuId;
    private int studyProgress;
    private String qqNum;
    private String hasService;
    private String serviceKey;
    private String keyType;
    private int receptionMode;
    private String robotId;

    /**
     * The bean's current-time value, which the bean constructor uses as the reference point when
     * it computes timedif.
     */
    private long currTime;
    /**
     * Derived only by the bean constructor, as device time minus currTime, so a positive value
     * means the device clock reads later. The long constructor and the setter store whatever is
     * passed.
     */
    private long timedif;// 本地时间和服务器时间差
    private String dropOutStartDate;// 休班开始时间
    private String dropOutEndDate;// 休班结束时间

    private long orderId;
    private long classStudentId;
    /**
     * The "0" default survives only the no-arg constructor. Both other constructors overwrite it
     * with the supplied value, null included.
     */
    private String courseType = "0";
    /**
     * Neither tip flag is set by any constructor, so both start false and change only through
     * their setters.
     */
    private boolean showTip;
    private boolean showZCTip;
    /**
     * The schedule_ group mirrors the bean's nested schedule course, one field per getter. When
     * that object is absent, the bean constructor leaves these at zero or null.
     */
    private int schedule_id;
    private int schedule_chapterId;
    private String schedule_chapterName;
    private String schedule_courseName;
    private long schedule_classDate;
    private String schedule_startTime;
    private String schedule_endTime;
    private String schedule_liveRoomId;
    private String schedule_pptUrl;
    private int schedule_state;
    private int schedule_authorityUserId;
    private String schedule_ccRoomId;
    private String schedule_playPass;
    private int schedule_classId;
    private int schedule_type;
    private int schedule_buy;
    private int schedule_vacate;
    private String schedule_courseOrder;
    private String schedule_chapterOrder;
    private String schedule_classroomType;
    private String schedule_classType;

    /**
     * The sub_ group mirrors the bean's nested interview. With no interview, these keep the Java
     * defaults of null and 0.
     */
    private String sub_classId;
    private int sub_type;
    private String sub_classInterviewId;
    private String sub_classInterviewStudentId;

    /**
     * Leaves every field at its Java default apart from courseType, so id is null, the numbers are
     * 0 and the strings are null.
     */
    public VipClassEntity(){}
    /**
     * Reads every value from entity at call time, and entity must not be null because the first
     * line already calls a method on it. Values are copied field by field, so later changes to
     * entity's own fields do not appear here.
     */
    public VipClassEntity(MyClassBean entity) {
        // The cast produces a primitive long, which is then boxed into the Long field.
        this.id = (long) entity.getId();
        this.coverUrl = entity.getCoverUrl();
        this.classNo = entity.getClassNo();
        this.startDate = entity.getStartDate();
        this.payTime = entity.getPayTime();
        this.stopTime = entity.getStopTime();
        this.payTermsStatus = entity.getPayTermsStatus();
        this.payTermsDate = entity.getPayTermsDate();
        this.classScheduleId = entity.getClassScheduleId();
        this.classTypeId = entity.getClassTypeId();
        this.title = entity.getTitle();
        this.classForum = entity.getClassForum();
        this.applyStatus = entity.getApplyStatus();
        this.myGuarantee = entity.getMyGuarantee();
        this.myInsurance = entity.getMyInsurance();
        this.scholarship = entity.getScholarship();
        this.tempClass = entity.getTempClass();
        this.classroomType = entity.getClassroomType();
        this.skuId = entity.getSkuId();
        this.studyProgress = entity.getStudyProgress();
        this.qqNum = entity.getQqNum();
        this.hasService = entity.getHasService();
        this.serviceKey = entity.getServiceKey();
        this.keyType = entity.getKeyType();
        this.receptionMode = entity.getReceptionMode();
        this.robotId = entity.getRobotId();
        this.currTime = entity.getCurrTime();
        // Must stay after the currTime assignment above, because it reads the field rather than
        // the getter. Moved earlier, it would subtract 0 and yield the whole device time. Example:
        // a device time of 1,000,005,000 and a currTime of 1,000,000,000 give a timedif of 5,000,
        // while a device 2,000 ms behind gives -2,000.
        this.timedif = System.currentTimeMillis() - currTime;
        this.dropOutStartDate = entity.getDropOutStartDate();
        this.dropOutEndDate = entity.getDropOutEndDate();
        this.orderId = entity.getOrderId();
        this.classStudentId = entity.getClassStudentId();
        this.courseType = entity.getCourseType();
        // The schedule course getter is called again for each field below, so this single check
        // relies on it returning the same non-null object every time.
        if (entity.getAppClassScheduleCourse() != null) {
            this.schedule_id = entity.getAppClassScheduleCourse().getId();
            this.schedule_chapterId = entity.getAppClassScheduleCourse().getChapterId();
            this.schedule_chapterName = entity.getAppClassScheduleCourse().getChapterName();
            this.schedule_courseName = entity.getAppClassScheduleCourse().getCourseName();
            this.schedule_classDate = entity.getAppClassScheduleCourse().getClassDate();
            this.schedule_startTime = entity.getAppClassScheduleCourse().getStartTime();
            this.schedule_endTime = entity.getAppClassScheduleCourse().getEndTime();
            this.schedule_liveRoomId = entity.getAppClassScheduleCourse().getLiveRoomId();
            this.schedule_pptUrl = entity.getAppClassScheduleCourse().getPptUrl();
            this.schedule_state = entity.getAppClassScheduleCourse().getState();
            this.schedule_authorityUserId = entity.getAppClassScheduleCourse().getAuthorityUserId();
            this.schedule_ccRoomId = entity.getAppClassScheduleCourse().getCcRoomId();
            this.schedule_playPass = entity.getAppClassScheduleCourse().getPlayPass();
            this.schedule_classId = entity.getAppClassScheduleCourse().getClassId();
            this.schedule_type = entity.getAppClassScheduleCourse().getType();
            this.schedule_buy = entity.getAppClassScheduleCourse().getBuy();
            this.schedule_vacate = entity.getAppClassScheduleCourse().getVacate();
            this.schedule_courseOrder = entity.getAppClassScheduleCourse().getCourseOrder();
            this.schedule_chapterOrder = entity.getAppClassScheduleCourse().getChapterOrder();
            this.schedule_classroomType = entity.getAppClassScheduleCourse().getClassroomType();
            this.schedule_classType = entity.getAppClassScheduleCourse().getClassType();
            // Adds one day. The expression 1000*60*60*24 is evaluated in int as 86,400,000, which
            // fits, and is then widened for the long addition. Example: an end date of
            // 1,700,000,000,000 becomes 1,700,086,400,000. Scaling this int product to 25 or more
            // days would exceed the int range before widening.
            this.endDate = entity.getEndDate() + 1000*60*60*24;
        }else{
            // These writes match the defaults a new object already has and leave the schedule_
            // group at zero or null. Only endDate differs from the branch above: it is copied
            // without the extra day.
            this.schedule_id = 0;
            this.schedule_chapterId = 0;
            this.schedule_chapterName = null;
            this.schedule_courseName = null;
            this.schedule_classDate = 0;
            this.schedule_startTime = null;
            this.schedule_endTime = null;
            this.schedule_liveRoomId = null;
            this.schedule_pptUrl = null;
            this.schedule_state = 0;
            this.schedule_authorityUserId = 0;
            this.schedule_ccRoomId = null;
            this.schedule_playPass = null;
            this.schedule_classId = 0;
            this.schedule_type = 0;
            this.schedule_buy = 0;
            this.schedule_vacate = 0;
            this.schedule_courseOrder = null;
            this.schedule_chapterOrder = null;
            this.schedule_classroomType = null;
            this.schedule_classType = null;
            this.endDate = entity.getEndDate();
        }
        // There is no else branch, so without an interview the sub_ fields are never written.
        if (entity.getClassesInterview() != null) {
            this.sub_classId = entity.getClassesInterview().getClassId();
            this.sub_type = entity.getClassesInterview().getType();
            this.sub_classInterviewId = entity.getClassesInterview().getClassInterviewId();
            this.sub_classInterviewStudentId = entity.getClassesInterview().getClassInterviewStudentId();
        }
    }

    /**
     * Stores each argument directly, with no derivation. endDate gets no added day and timedif is
     * not recomputed from the clock, so a caller copying a bean-built object must pass both
     * already derived. The parameter order differs from the field order in places: receptionMode
     * comes ahead of serviceKey and keyType, and sub_type comes last. Many neighbouring parameters
     * share a type, so a swapped argument compiles without error. showTip and showZCTip are not
     * parameters and start false.
     */
    public VipClassEntity(Long id, String coverUrl, String classNo, long startDate, long endDate, long payTime, long stopTime, int payTermsStatus, long payTermsDate, int classScheduleId, int classTypeId, String title, int classForum, int applyStatus, int myGuarantee, int myInsurance, int scholarship, int tempClass, String classroomType, int skuId, int studyProgress, String qqNum, String hasService, int receptionMode, String serviceKey, String keyType, String robotId, long currTime, long timedif,
                          String dropOutStartDate, String dropOutEndDate, long orderId, long classStudentId, String courseType, int schedule_id, int schedule_chapterId, String schedule_chapterName, String schedule_courseName, long schedule_classDate, String schedule_startTime, String schedule_endTime, String schedule_liveRoomId, String schedule_pptUrl, int schedule_state, int schedule_authorityUserId, String schedule_ccRoomId, String schedule_playPass, int schedule_classId, int schedule_type, int schedule_buy, int schedule_vacate, String schedule_courseOrder, String schedule_chapterOrder, String schedule_classroomType, String schedule_classType,
                          String sub_classId, String sub_classInterviewId, String sub_classInterviewStudentId, int sub_type) {
        this.id = id;
        this.coverUrl = coverUrl;
        this.classNo = classNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.payTime = payTime;
        this.stopTime = stopTime;
        this.payTermsStatus = payTermsStatus;
        this.payTermsDate = payTermsDate;
        this.classScheduleId = classScheduleId;
        this.classTypeId = classTypeId;
        this.title = title;
        this.classForum = classForum;
        this.applyStatus = applyStatus;
        this.myGuarantee = myGuarantee;
        this.myInsurance = myInsurance;
        this.scholarship = scholarship;
        this.tempClass = tempClass;
        this.classroomType = classroomType;
        this.skuId = skuId;
        this.studyProgress = studyProgress;
        this.qqNum = qqNum;
        this.hasService = hasService;
        this.receptionMode = receptionMode;
        this.serviceKey = serviceKey;
        this.keyType = keyType;
        this.robotId = robotId;
        this.currTime = currTime;
        this.timedif = timedif;
        this.dropOutStartDate = dropOutStartDate;
        this.dropOutEndDate = dropOutEndDate;
        this.orderId = orderId;
        this.classStudentId = classStudentId;
        // Overwrites the "0" default even when null is passed.
        this.courseType = courseType;
        this.schedule_id = schedule_id;
        this.schedule_chapterId = schedule_chapterId;
        this.schedule_chapterName = schedule_chapterName;
        this.schedule_courseName = schedule_courseName;
        this.schedule_classDate = schedule_classDate;
        this.schedule_startTime = schedule_startTime;
        this.schedule_endTime = schedule_endTime;
        this.schedule_liveRoomId = schedule_liveRoomId;
        this.schedule_pptUrl = schedule_pptUrl;
        this.schedule_state = schedule_state;
        this.schedule_authorityUserId = schedule_authorityUserId;
        this.schedule_ccRoomId = schedule_ccRoomId;
        this.schedule_playPass = schedule_playPass;
        this.schedule_classId = schedule_classId;
        this.schedule_type = schedule_type;
        this.schedule_buy = schedule_buy;
        this.schedule_vacate = schedule_vacate;
        this.schedule_courseOrder = schedule_courseOrder;
        this.schedule_chapterOrder = schedule_chapterOrder;
        this.schedule_classroomType = schedule_classroomType;
        this.schedule_classType = schedule_classType;
        this.sub_classId = sub_classId;
        this.sub_classInterviewId = sub_classInterviewId;
        this.sub_classInterviewStudentId = sub_classInterviewStudentId;
        this.sub_type = sub_type;
    }

    /**
     * Returns false until setShowTip is called, since no constructor sets this flag.
     */
    public boolean getShowTip() {
        return showTip;
    }
    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
    /**
     * Returns false until setShowZCTip is called, since no constructor sets this flag.
     */
    public boolean getShowZCTip() {
        return showZCTip;
    }
    public void setShowZCTip(boolean showZCTip) {
        this.showZCTip = showZCTip;
    }
    /**
     * Null when the object came from the no-arg constructor and setId was never called.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getClassNo() {
        return this.classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the stored value as is. Any one-day shift was applied at construction, not here.
     */
    public long getEndDate() {
        return this.endDate;
    }

    /**
     * Stores the value as given, with no day added, unlike the bean constructor.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getPayTime() {
        return this.payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getStopTime() {
        return this.stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getPayTermsStatus() {
        return this.payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    public long getPayTermsDate() {
        return this.payTermsDate;
    }

    public void setPayTermsDate(long payTermsDate) {
        this.payTermsDate = payTermsDate;
    }

    public int getClassScheduleId() {
        return this.classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public int getClassTypeId() {
        return this.classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClassForum() {
        return this.classForum;
    }

    public void setClassForum(int classForum) {
        this.classForum = classForum;
    }

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getMyGuarantee() {
        return this.myGuarantee;
    }

    public void setMyGuarantee(int myGuarantee) {
        this.myGuarantee = myGuarantee;
    }

    public int getMyInsurance() {
        return this.myInsurance;
    }

    public void setMyInsurance(int myInsurance) {
        this.myInsurance = myInsurance;
    }

    public int getScholarship() {
        return this.scholarship;
    }

    public void setScholarship(int scholarship) {
        this.scholarship = scholarship;
    }

    public int getTempClass() {
        return this.tempClass;
    }

    public void setTempClass(int tempClass) {
        this.tempClass = tempClass;
    }

    public String getClassroomType() {
        return this.classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getStudyProgress() {
        return this.studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getQqNum() {
        return this.qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getHasService() {
        return this.hasService;
    }

    public void setHasService(String hasService) {
        this.hasService = hasService;
    }

    public int getReceptionMode() {
        return this.receptionMode;
    }

    public void setReceptionMode(int receptionMode) {
        this.receptionMode = receptionMode;
    }

    public String getServiceKey() {
        return this.serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getRobotId() {
        return this.robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public long getCurrTime() {
        return this.currTime;
    }

    /**
     * Changing currTime does not recompute timedif, so the two can disagree afterwards.
     */
    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    /**
     * Returns the offset fixed at construction or by the setter. It is not refreshed as the device
     * clock moves.
     */
    public long getTimedif() {
        return this.timedif;
    }

    /**
     * Replaces the offset without touching currTime, so the stored pair need not match any real
     * clock reading.
     */
    public void setTimedif(long timedif) {
        this.timedif = timedif;
    }

    public String getDropOutStartDate() {
        return this.dropOutStartDate;
    }

    public void setDropOutStartDate(String dropOutStartDate) {
        this.dropOutStartDate = dropOutStartDate;
    }

    public String getDropOutEndDate() {
        return this.dropOutEndDate;
    }

    public void setDropOutEndDate(String dropOutEndDate) {
        this.dropOutEndDate = dropOutEndDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(long classStudentId) {
        this.classStudentId = classStudentId;
    }

    /**
     * Can return null if a constructor or setter received null, because the "0" default holds only
     * for the no-arg constructor.
     */
    public String getCourseType() {
        return this.courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * Returns 0 when the bean had no schedule course, which cannot be told apart from a real id of
     * 0.
     */
    public int getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(int schedule_id) {
        this.schedule_id = schedule_id;
    }

    public int getSchedule_chapterId() {
        return schedule_chapterId;
    }

    public void setSchedule_chapterId(int schedule_chapterId) {
        this.schedule_chapterId = schedule_chapterId;
    }

    /**
     * Null when no schedule course was present at construction.
     */
    public String getSchedule_chapterName() {
        return schedule_chapterName;
    }

    public void setSchedule_chapterName(String schedule_chapterName) {
        this.schedule_chapterName = schedule_chapterName;
    }

    public String getSchedule_courseName() {
        return schedule_courseName;
    }

    public void setSchedule_courseName(String schedule_courseName) {
        this.schedule_courseName = schedule_courseName;
    }

    /**
     * Returns 0 when no schedule course was present, so 0 does not mark a real class date here.
     */
    public long getSchedule_classDate() {
        return schedule_classDate;
    }

    public void setSchedule_classDate(long schedule_classDate) {
        this.schedule_classDate = schedule_classDate;
    }

    public String getSchedule_startTime() {
        return schedule_startTime;
    }

    public void setSchedule_startTime(String schedule_startTime) {
        this.schedule_startTime = schedule_startTime;
    }

    public String getSchedule_endTime() {
        return schedule_endTime;
    }

    public void setSchedule_endTime(String schedule_endTime) {
        this.schedule_endTime = schedule_endTime;
    }

    public String getSchedule_liveRoomId() {
        return schedule_liveRoomId;
    }

    public void setSchedule_liveRoomId(String schedule_liveRoomId) {
        this.schedule_liveRoomId = schedule_liveRoomId;
    }

    public String getSchedule_pptUrl() {
        return schedule_pptUrl;
    }

    public void setSchedule_pptUrl(String schedule_pptUrl) {
        this.schedule_pptUrl = schedule_pptUrl;
    }

    /**
     * Returns 0 both for a real state of 0 and for a missing schedule course.
     */
    public int getSchedule_state() {
        return schedule_state;
    }

    public void setSchedule_state(int schedule_state) {
        this.schedule_state = schedule_state;
    }

    public int getSchedule_authorityUserId() {
        return schedule_authorityUserId;
    }

    public void setSchedule_authorityUserId(int schedule_authorityUserId) {
        this.schedule_authorityUserId = schedule_authorityUserId;
    }

    public String getSchedule_ccRoomId() {
        return schedule_ccRoomId;
    }

    public void setSchedule_ccRoomId(String schedule_ccRoomId) {
        this.schedule_ccRoomId = schedule_ccRoomId;
    }

    public String getSchedule_playPass() {
        return schedule_playPass;
    }

    public void setSchedule_playPass(String schedule_playPass) {
        this.schedule_playPass = schedule_playPass;
    }

    /**
     * Stored as an int, while the interview's class id in sub_classId is a String, so the two are
     * not directly comparable.
     */
    public int getSchedule_classId() {
        return schedule_classId;
    }

    public void setSchedule_classId(int schedule_classId) {
        this.schedule_classId = schedule_classId;
    }

    public int getSchedule_type() {
        return schedule_type;
    }

    public void setSchedule_type(int schedule_type) {
        this.schedule_type = schedule_type;
    }

    public int getSchedule_buy() {
        return schedule_buy;
    }

    public void setSchedule_buy(int schedule_buy) {
        this.schedule_buy = schedule_buy;
    }

    public int getSchedule_vacate() {
        return schedule_vacate;
    }

    public void setSchedule_vacate(int schedule_vacate) {
        this.schedule_vacate = schedule_vacate;
    }

    public String getSchedule_courseOrder() {
        return schedule_courseOrder;
    }

    public void setSchedule_courseOrder(String schedule_courseOrder) {
        this.schedule_courseOrder = schedule_courseOrder;
    }

    public String getSchedule_chapterOrder() {
        return schedule_chapterOrder;
    }

    public void setSchedule_chapterOrder(String schedule_chapterOrder) {
        this.schedule_chapterOrder = schedule_chapterOrder;
    }

    public String getSchedule_classroomType() {
        return schedule_classroomType;
    }

    public void setSchedule_classroomType(String schedule_classroomType) {
        this.schedule_classroomType = schedule_classroomType;
    }

    public String getSchedule_classType() {
        return schedule_classType;
    }

    public void setSchedule_classType(String schedule_classType) {
        this.schedule_classType = schedule_classType;
    }

    /**
     * Null when the bean had no interview, or when the object came from the no-arg constructor.
     */
    public String getSub_classId() {
        return sub_classId;
    }

    public void setSub_classId(String sub_classId) {
        this.sub_classId = sub_classId;
    }

    public String getSub_classInterviewId() {
        return sub_classInterviewId;
    }

    public void setSub_classInterviewId(String sub_classInterviewId) {
        this.sub_classInterviewId = sub_classInterviewId;
    }

    public String getSub_classInterviewStudentId() {
        return sub_classInterviewStudentId;
    }

    public void setSub_classInterviewStudentId(String sub_classInterviewStudentId) {
        this.sub_classInterviewStudentId = sub_classInterviewStudentId;
    }

    /**
     * Returns 0 when no interview was present, the same value as an explicit type of 0.
     */
    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }
}
