/*
 * Holds the parameters of one login-free page jump. A caller creates a fresh instance, fills only
 * the fields the target page needs, and hands it to the URL builder with the page type;
 * WapJumpUtils does this for the goods, book, shop, group-buying and class-evaluation jumps. The
 * object has no logic beyond getters and setters, so a field's value is whatever was last set, or
 * its default.
 */
package pay.freelogin;

/**
 * The parameters of a login-free link into the shop and class web pages: which page (urlType) and
 * what it shows (class, sku, goods, order, ...). NewWapLoginUrlUtil builds the page's address from
 * them; the login-free path sends them as JSON. dayNightChange is 1 (day) unless set.
 */
public class WapLoginFree {

    /**
     * Each int field starts at 0 when it is never set, except dayNightChange; no setter checks its
     * range.
     */
    private int appType;
    private int os;
    private int platform;
    private int hasVerify;
    private int dayNightChange = 1;
    private int extType;
    private int xnSwitch;
    /**
     * tabType and bookShop are set only by the long form of WapJumpUtils.jumpToBookShop, which
     * copies the caller's ints unchanged; every other jump shown leaves both at 0.
     */
    private int tabType;
    private int bookShop;
    /**
     * Each String field is null until set, not "" as in PayCreater, so a page that gets an unset
     * field gets no value rather than an empty one.
     */
    private String page;
    /**
     * classId, classTypeId and class_studentId are filled together by WapJumpUtils.jumpToEvaluate
     * (page type "17"); the underscore in class_studentId carries over into its accessor names.
     */
    private String classId;
    private String class_studentId;
    private String version;
    /**
     * skuId and sku are separate fields: the shown jumps set only skuId, and setting one never
     * fills the other.
     */
    private String skuId;
    private String sku;
    /**
     * uid is filled from a user id by the callers (String.valueOf of the int or long id, so id 123
     * becomes "123"); userId is a different field that those jumps leave null.
     */
    private String uid;
    private String orderId;
    private String userId;
    private String xn_key;
    /**
     * comId holds the goods id for the goods-detail page ("2") and the book id for the book-detail
     * page ("43"); the page type decides which one it means.
     */
    private String comId;
    private String classTypeId;
    private String halfScreen;
    private String courseId;
    private String topicId;
    private String ut;
    /**
     * WapJumpUtils passes the page type to the URL builder as its own argument and never calls
     * setUrlType, so after those jumps this field is still null.
     */
    private String urlType;
    private String payNum;
    private String channel;
    /**
     * flashSaleId is passed through from the sign-in link's book-shop jump and may be null there.
     */
    private String flashSaleId;
    private String xnNum;
    private String scheduleId;
    /**
     * deviceId comes either from WapLoginFreeUser.getDeviceId or from the deviceId argument of the
     * live-room and book-detail jumps.
     */
    private String deviceId;
    private String periodId;
    private String lectureId;
    private String voucher;
    private String nid;
    private String ci;
    private String rpid;
    private String tid;
    /**
     * debug is the only boolean field; its getter is named getDebug rather than isDebug.
     */
    private boolean debug;
    private String chapterId;
    private String closePay;
    private String userPaperId;
    private String contestId;
    private String paperId;
    private String mockName;
    /**
     * promotionId and groupId are filled together by WapJumpUtils.jumpToAssemble for the
     * group-buying page ("61").
     */
    private String promotionId;
    private String share;
    private String groupId;
    private String type;
    private String actId;
    private String getType;
    private String getTypeValue;
    private String status;
    private String saId;
    private String cid;
    /**
     * The scene of the WapJumpUtils jumps travels as an intent extra of PayWebActivity, not in
     * this field, which those jumps leave null.
     */
    private String scene;
    private String position;
    private String serialNumber;
    private String idfaOrImei;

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

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getHasVerify() {
        return hasVerify;
    }

    public void setHasVerify(int hasVerify) {
        this.hasVerify = hasVerify;
    }

    public int getDayNightChange() {
        return dayNightChange;
    }

    public void setDayNightChange(int dayNightChange) {
        this.dayNightChange = dayNightChange;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public int getXnSwitch() {
        return xnSwitch;
    }

    public void setXnSwitch(int xnSwitch) {
        this.xnSwitch = xnSwitch;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getBookShop() {
        return bookShop;
    }

    public void setBookShop(int bookShop) {
        this.bookShop = bookShop;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClass_studentId() {
        return class_studentId;
    }

    public void setClass_studentId(String class_studentId) {
        this.class_studentId = class_studentId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The uid is stored as given, with no conversion or check; a null here stays null.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXn_key() {
        return xn_key;
    }

    public void setXn_key(String xn_key) {
        this.xn_key = xn_key;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getHalfScreen() {
        return halfScreen;
    }

    public void setHalfScreen(String halfScreen) {
        this.halfScreen = halfScreen;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getXnNum() {
        return xnNum;
    }

    public void setXnNum(String xnNum) {
        this.xnNum = xnNum;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device id is stored as given; the WapJumpUtils overloads set it right after the uid, so
     * both describe the same signed-in user.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getClosePay() {
        return closePay;
    }

    public void setClosePay(String closePay) {
        this.closePay = closePay;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getGetTypeValue() {
        return getTypeValue;
    }

    public void setGetTypeValue(String getTypeValue) {
        this.getTypeValue = getTypeValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getIdfaOrImei() {
        return idfaOrImei;
    }

    public void setIdfaOrImei(String idfaOrImei) {
        this.idfaOrImei = idfaOrImei;
    }
}
