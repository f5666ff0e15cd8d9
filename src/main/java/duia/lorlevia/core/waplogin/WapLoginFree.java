/*
 * Holds the optional values of one signed-in web page request. A caller sets only the fields that
 * page needs, and Gson turns the object into the page's parameters. Gson reads the fields
 * directly, not the getters, so under its default naming each field name is the key the page
 * receives. The accessors can therefore change without changing the output.
 */
package duia.lorlevia.core.waplogin;

/**
 * The page parameters of a web page opened with the user signed in (IntentUtils.getWapUrl): Gson
 * writes the fields that are set into the page's URL; the ones left null are left out.
 */
public class WapLoginFree {
    /**
     * appType and os are ints and can never be null, so they are always written, as 0 when no
     * setter ran. A new instance with nothing set writes only these two.
     */
    private int appType;
    private int os;
    /**
     * Every other value is a String so it can stay null and be dropped. An empty string is not
     * null and is still written, with an empty value.
     */
    private String urlType;
    private String orderId;
    private String sku;
    private String classId;
    private String classTypeId;
    /**
     * The underscore is part of the key Gson writes, so renaming this field, or any other, changes
     * the parameter the page receives.
     */
    private String class_studentId;
    private String comId;
    private String courseId;
    private String chapterId;
    private String nid;
    private String page;
    private String rpid;
    private String saId;
    private String scheduleId;
    private String status;
    private String tid;
    private String topicId;
    /**
     * uid and userId are separate fields; setting one does not fill the other.
     */
    private String uid;
    private String userId;
    private String ut;
    private String ci;
    private String cid;

    /**
     * The accessors are plain field access with no checks or conversion; calling a setter twice
     * keeps the last value.
     */
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClass_studentId() {
        return class_studentId;
    }

    public void setClass_studentId(String class_studentId) {
        this.class_studentId = class_studentId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
