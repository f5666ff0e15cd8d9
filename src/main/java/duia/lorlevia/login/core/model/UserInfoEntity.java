/*
 * Holds one user's login record in public fields, each also reachable through a getter and setter,
 * so callers may use either form. The copy constructor assigns each field in turn, giving a new
 * object whose later field changes stay apart from the source. Because the class is Serializable,
 * the whole record can travel in an Intent extra or a Bundle, but that needs its userVipEntity
 * field to be serializable too.
 */
package duia.lorlevia.login.core.model;

import java.io.Serializable;

/**
 * 登录用户信息: the user record the login endpoints return, stored in the login provider's table
 * (login.db.LoginDataManager) and held by LoginUserInfoHelper.
 */
public class UserInfoEntity implements Serializable {

    /**
     * Server id of the user; 0 until set when the object is built with the empty constructor.
     */
    public int id;
    public String username;
    public String mobile;
    public long registDate;
    public String password;
    public String loginToken;
    public String picUrl;
    public String picUrlMin;
    public String picUrlMid;
    public String qqNum;
    public String sex;
    public String email;
    public int vip;
    public String userAddress;
    public String birthday;
    public int studentId;
    public String studentName;
    public int adminId;
    public int type;
    public String profession;
    public UserVipEntity userVipEntity;
    public String sid;

    /**
     * Fields start at their defaults: 0 for the numbers and null for every string and for
     * userVipEntity.
     */
    public UserInfoEntity() {
    }

    /** A copy: LoginUserInfoHelper keeps its own, so later changes to the caller's object stay out. */
    public UserInfoEntity(UserInfoEntity other) {
        // other must not be null, since the first read of other.id would throw
        // NullPointerException.
        this.id = other.id;
        this.username = other.username;
        this.mobile = other.mobile;
        this.registDate = other.registDate;
        this.password = other.password;
        this.loginToken = other.loginToken;
        this.picUrl = other.picUrl;
        this.picUrlMin = other.picUrlMin;
        this.picUrlMid = other.picUrlMid;
        this.qqNum = other.qqNum;
        this.sex = other.sex;
        this.email = other.email;
        this.vip = other.vip;
        this.userAddress = other.userAddress;
        this.birthday = other.birthday;
        this.studentId = other.studentId;
        this.studentName = other.studentName;
        this.adminId = other.adminId;
        this.type = other.type;
        this.profession = other.profession;
        // Only the reference is copied, so both objects point at one UserVipEntity and a change
        // made inside it shows in both. Strings are shared too, which is harmless because they
        // cannot change.
        this.userVipEntity = other.userVipEntity;
        // Every field declared above is copied; a field added to the class must be added here too,
        // or copies will hold its default.
        this.sid = other.sid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store the value as given, with no check, so null strings are accepted.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getRegistDate() {
        return registDate;
    }

    public void setRegistDate(long registDate) {
        this.registDate = registDate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * FaceLoginHelper sends this token and getId as the loginToken and userId extras of the face
     * check screen.
     */
    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrlMin() {
        return picUrlMin;
    }

    public void setPicUrlMin(String picUrlMin) {
        this.picUrlMin = picUrlMin;
    }

    public String getPicUrlMid() {
        return picUrlMid;
    }

    public void setPicUrlMid(String picUrlMid) {
        this.picUrlMid = picUrlMid;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public UserVipEntity getUserVipEntity() {
        return userVipEntity;
    }

    public void setUserVipEntity(UserVipEntity userVipEntity) {
        this.userVipEntity = userVipEntity;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        // Prints only id, username, mobile, studentId and type, so a logged record shows no token
        // or password; a null string prints as null.
        return "UserInfoEntity{id=" + id + ", username=" + username + ", mobile=" + mobile + ", studentId=" + studentId + ", type=" + type + "}";
    }
}
