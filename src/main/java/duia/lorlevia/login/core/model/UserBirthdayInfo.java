package duia.lorlevia.login.core.model;

/**
 * The user's birthday, real name, picture and student id, as the server sends them.
 */
public class UserBirthdayInfo {
    public String birthdate;
    public String name;
    public String picUrl;
    public String studentId;
}
