package duia.lorlevia.core.waplogin;

/**
 * The signed-in user that a web page opened through IntentUtils.getWapUrl logs in with: id 0 and an
 * empty password when nobody is signed in.
 */
public class WapLoginFreeUser {
    private long userId;
    private String password;
    private String deviceId;

    public WapLoginFreeUser(long userId, String password, String deviceId) {
        this.userId = userId;
        this.password = password;
        this.deviceId = deviceId;
    }
}
