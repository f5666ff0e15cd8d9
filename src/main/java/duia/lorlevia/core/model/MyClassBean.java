/*
 * Holds one enrolled class as a student sees it: class identity and title; long timestamps for
 * start, end, trial end, suspension and the instalment date; payment and order status codes;
 * service and chat settings; drop-out dates; and progress and application flags. Two nested
 * records hang off it. ScheduleCourse describes a single scheduled lesson with its room ids and
 * state codes, and SubFaceCourse holds the face-to-face course booking state. Both are non-static
 * inner classes, so each instance is tied to an enclosing MyClassBean. Several long fields have
 * two setters, one taking int and one taking long, and every setter assigns its value with no
 * checks.
 */
package duia.lorlevia.core.model;

import java.io.Serializable;

/**
 * Works with Java serialization; the nested course objects are written along with it because both
 * inner classes are Serializable as well.
 */
public class MyClassBean implements Serializable {

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String classNo;
    private long startDate; // 开课时间
    private long endDate; // 科学结束时间
    private long payTime; // 试学结束时间
    private long stopTime; // 定停时间
    /**
     * An unset value reads as 0, which this comment's scale treats as full payment.
     */
    private int payTermsStatus; // 付款方式状态: 1分期 0全款
    private long payTermsDate; // 分期付款日期
    private String title;
    private int classForum;// 班级论坛id
    private String qqNum; // 显示qq群
    /**
     * Never read from the clock here; it holds only the value passed to a setter.
     */
    private long currTime; // 显示当前时间
    /**
     * Kept as text, so checks must compare against the string "1", not the number 1.
     */
    private String hasService; // 1有1班主任服务，0没有
    private String serviceKey; // 在线客服检测key
    private String keyType;// 在线客服key的布局类型

    /**
     * Null until setAppClassScheduleCourse is called. Because ScheduleCourse is an inner class, a
     * new one is created as bean.new ScheduleCourse().
     */
    private ScheduleCourse appClassScheduleCourse;
    private SubFaceCourse classesInterview;//是否有面授课程
    private String dropOutStartDate;//退学开始时间
    private String dropOutEndDate;//退学结束时间


    /**
     * The initializer runs at construction, so a bean whose type is never set reads as "0", a
     * normal course, rather than null. Calling setCourseType(null) replaces that default with
     * null.
     */
    private  String courseType = "0"; //0=正常的课程 ；1=体验课程

    private String robotId;
    private String coverUrl;
    /**
     * An unset value reads as 0, which is none of the codes 1 to 3 listed here.
     */
    private int receptionMode;//1机器人，2在线真人，3未接客，

    public long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /**
     * Has only a long setter, unlike the date fields that also take int.
     */
    private long scheduleTime;//首次上课时间

    /**
     * An unset payStatus reads as 0, the code listed first below, so a freshly built bean looks
     * like a normal order.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    //订单状态（0:正常订单 1:未支付 2:退款失败 3:部分退款 4:卖家关闭 5:退款审核中 6:全部退款 7:定停审核中 8:取消定停审核中 9:异常订单）

    private int payStatus;
    public SubFaceCourse getClassesInterview() {
        return classesInterview;
    }

    public void setClassesInterview(SubFaceCourse classesInterview) {
        this.classesInterview = classesInterview;
    }

    public String getDropOutStartDate() {
        return dropOutStartDate;
    }

    public void setDropOutStartDate(String dropOutStartDate) {
        this.dropOutStartDate = dropOutStartDate;
    }

    /**
     * Declared next to its accessors; field placement has no effect on how the methods behave.
     */
    private long orderId;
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

    private long classStudentId;  //班级学生id
    /**
     * Kept as text, so checks compare against "1" or "2" as strings.
     */
    private  String classroomType; //班课类型（2直播班，1录播班）


    private int classTypeId;
    private int skuId; //商品id
    /**
     * An unset value reads as 0, which is outside the codes 1 to 4 listed here.
     */
    private int applyStatus; //1: 当前不可申请，同时也不显示申请入口。2: 当前可申请，现实申请入口。3: 申请审核中。4: 审核成功。
    private int myGuarantee;
    private int myInsurance;
    private int scholarship; //奖学金  1:已经申请，0:未申请
    private int tempClass;
    private int studyProgress;

    public long getPayTermsDate() {
        return payTermsDate;
    }

    /**
     * The int overload widens its argument into the long field. A call with an int argument
     * resolves here and one with a long argument resolves to the long overload below;
     * setPayTermsDate(5) and setPayTermsDate(5L) both store 5. Values above 2147483647 can only go
     * through the long overload.
     */
    public void setPayTermsDate(int payTermsDate) {
        this.payTermsDate = payTermsDate;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to the MyClassBean that
     * created it, so serializing a ScheduleCourse also writes that enclosing bean.
     */
    public class ScheduleCourse implements Serializable {
        private int id;
        private int chapterId;
        private String chapterName;
        private String courseName;
        private long classDate;
        private String startTime;
        private String endTime;
        private String liveRoomId;
        private String ccRoomId;
        private String pptUrl;
        private String playPass; // 回放用到

        private int state; //0在线,1直播中,2讲义更新,3回放更新,4未上课
        private int authorityUserId;//老师授权码

        /**
         * A separate field from the enclosing bean's classroomType; setting one does not change
         * the other.
         */
        private String classroomType;
        /**
         * Kept as text, so comparing two of these with String.compareTo puts "10" before "9";
         * numeric order needs parsing first.
         */
        private String courseOrder;  //课程顺序
        private String chapterOrder;  //阶段顺序
        private int classId;
        private int type;
        private int buy;
        private int vacate; //是否可请假

        public String getPlayPass() {
            return playPass;
        }

        public void setPlayPass(String playPass) {
            this.playPass = playPass;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public int getVacate() {
            return vacate;
        }

        public void setVacate(int vacate) {
            this.vacate = vacate;
        }

        public String getCourseOrder() {
            return courseOrder;
        }

        public void setCourseOrder(String courseOrder) {
            this.courseOrder = courseOrder;
        }

        public String getChapterOrder() {
            return chapterOrder;
        }

        public void setChapterOrder(String chapterOrder) {
            this.chapterOrder = chapterOrder;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getClassroomType() {
            return classroomType;
        }

        public void setClassroomType(String classroomType) {
            this.classroomType = classroomType;
        }

        /**
         * The long overload; setClassDate(int) below stores the same field after widening, so 7
         * and 7L give the same classDate.
         */
        public void setClassDate(long classDate) {
            this.classDate = classDate;
        }

        private  String classType;   //班课类型（1班，2VIP）  必选
//        classId  班级id  classId为0时为体验课
//        type    1直播班、 2录播班
//        buy 1有回看的权限；0没有回看权限
//        vacate 1假期；2已完结；0非假期；


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public long getClassDate() {
            return classDate;
        }

        /**
         * The int overload, chosen for int arguments; it widens the value into the long field.
         */
        public void setClassDate(int classDate) {
            this.classDate = classDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getPptUrl() {
            return pptUrl;
        }

        public void setPptUrl(String pptUrl) {
            this.pptUrl = pptUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getAuthorityUserId() {
            return authorityUserId;
        }

        public void setAuthorityUserId(int authorityUserId) {
            this.authorityUserId = authorityUserId;
        }

        public String getCcRoomId() {
            return ccRoomId;
        }

        public void setCcRoomId(String ccRoomId) {
            this.ccRoomId = ccRoomId;
        }

        /**
         * The string covers the lesson's id, chapter and course names, date, times, both room ids,
         * ppt url, state and authority id. playPass, the type and order fields, classId, buy and
         * vacate do not appear in it, and a null reference prints as null.
         */
        @Override
        public String toString() {
            return "ScheduleCourse{"
                    + "id="
                    + id
                    + ", chapterId="
                    + chapterId
                    + ", chapterName='"
                    + chapterName
                    + '\''
                    + ", courseName='"
                    + courseName
                    + '\''
                    + ", classDate="
                    + classDate
                    + ", startTime='"
                    + startTime
                    + '\''
                    + ", endTime='"
                    + endTime
                    + '\''
                    + ", liveRoomId="
                    + liveRoomId
                    + ", pptUrl='"
                    + pptUrl
                    + '\''
                    + ", state="
                    + state
                    + ", authorityUserId="
                    + authorityUserId
                    + ", ccRoomId='"
                    + ccRoomId
                    + '\''
                    + '}';
        }
    }


    /**
     * Also a non-static inner class bound to an enclosing MyClassBean. Its classId is a String,
     * whereas ScheduleCourse keeps classId as an int.
     */
    public class SubFaceCourse implements Serializable {

        private String classId;
        private String  classInterviewId;
        private String classInterviewStudentId;
        /**
         * An unset value reads as 0, which is outside the codes 1 to 5 listed here.
         */
        private int type; //1报名阶段，2未到预约时间或存在临近预约课程，3已结束课程，4未激活，无法预约，5可预约

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassInterviewId() {
            return classInterviewId;
        }

        public void setClassInterviewId(String classInterviewId) {
            this.classInterviewId = classInterviewId;
        }

        public String getClassInterviewStudentId() {
            return classInterviewStudentId;
        }

        public void setClassInterviewStudentId(String classInterviewStudentId) {
            this.classInterviewStudentId = classInterviewStudentId;
        }

        /**
         * Every field, including the int type, is wrapped in single quotes, so type 5 prints as
         * type='5'.
         */
        @Override
        public String toString() {
            return "SubFaceCourse{"
                    + "classId='"
                    + classId
                    + '\''
                    + ", classInterviewId='"
                    + classInterviewId
                    + '\''
                    + ", classInterviewStudentId='"
                    + classInterviewStudentId
                    + '\''
                    + ", type='" + type+ '\''
                    + '}';
        }
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getMyGuarantee() {
        return myGuarantee;
    }

    public void setMyGuarantee(int myGuarantee) {
        this.myGuarantee = myGuarantee;
    }

    public int getMyInsurance() {
        return myInsurance;
    }

    public void setMyInsurance(int myInsurance) {
        this.myInsurance = myInsurance;
    }

    public int getScholarship() {
        return scholarship;
    }

    public void setScholarship(int scholarship) {
        this.scholarship = scholarship;
    }

    public int getTempClass() {
        return tempClass;
    }

    public void setTempClass(int tempClass) {
        this.tempClass = tempClass;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public String getDropOutEndDate() {
        return dropOutEndDate;
    }

    /**
     * Returns "0" unless setCourseType has replaced the value set at construction.
     */
    public String getCourseType() {

        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDropOutEndDate(String dropOutEndDate) {
        this.dropOutEndDate = dropOutEndDate;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    /**
     * The long overload; setCurrTime(int) further down writes the same field after widening.
     */
    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    /**
     * Stores the given object itself, so later changes made through either reference are seen
     * through both.
     */
    public void setAppClassScheduleCourse(ScheduleCourse appClassScheduleCourse) {
        this.appClassScheduleCourse = appClassScheduleCourse;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }
    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    private int classScheduleId;

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public ScheduleCourse getAppClassScheduleCourse() {
        return appClassScheduleCourse;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getReceptionMode() {
        return receptionMode;
    }

    public void setReceptionMode(int receptionMode) {
        this.receptionMode = receptionMode;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getHasService() {
        return hasService;
    }

    public void setHasService(String hasService) {
        this.hasService = hasService;
    }

    public long getCurrTime() {
        return currTime;
    }

    /**
     * The int overload, chosen when the argument is an int; it widens the value, so
     * setCurrTime(100) and setCurrTime(100L) both store 100.
     */
    public void setCurrTime(int currTime) {
        this.currTime = currTime;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getClassForum() {
        return classForum;
    }

    public void setClassForum(int classForum) {
        this.classForum = classForum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPayTermsStatus() {
        return payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    public long getStopTime() {
        return stopTime;
    }

    /**
     * The int overload of the stopTime setter, widened to long; values above 2147483647 need the
     * long overload.
     */
    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    public long getPayTime() {
        return payTime;
    }

    /**
     * The int overload of the payTime setter, widened to long.
     */
    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * The int overload of the endDate setter, widened to long.
     */
    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * The int overload: setStartDate(100) resolves here and setStartDate(100L) resolves to the
     * long version below. Both store 100, so which one runs depends only on the argument's static
     * type.
     */
    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The long overload, used for long arguments and for values beyond the int range.
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setPayTermsDate(long payTermsDate) {
        this.payTermsDate = payTermsDate;
    }

    @Override
    public String toString() {
        // The string covers the fields from id through keyType, then currTime and the two nested
        // objects, which render through their own toString; a null nested object prints as null.
        // The classesInterview field appears under the label SubFaceCourse.
        return "MyClassBean{"
                + "id="
                + id
                + ", classNo='"
                + classNo
                + '\''
                + ", startDate="
                + startDate
                + ", endDate="
                + endDate
                + ", payTime="
                + payTime
                + ", stopTime="
                + stopTime
                + ", payTermsStatus="
                + payTermsStatus
                + ", payTermsDate="
                + payTermsDate
                + ", title='"
                + title
                + '\''
                + ", classForum="
                + classForum
                + ", qqNum='"
                + qqNum
                + '\''
                + ", hasService='"
                + hasService
                + '\''
                + ", serviceKey='"
                + serviceKey
                + '\''
                + ", keyType='"
                + keyType
                + '\''
                + ", currTime="
                + currTime
                + ", appClassScheduleCourse="
                + appClassScheduleCourse+", SubFaceCourse="
                + classesInterview
                + '}';
    }
}
