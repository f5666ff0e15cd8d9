package pay.freelogin;

/**
 * The signed-in user a login-free link carries (sent as JSON, encrypted with the module's key):
 * the user id, the device id and the login token.
 */
public class WapLoginFreeUser {

    private long uid;
    private String deviceId;
    private String token;

    public WapLoginFreeUser(long uid, String deviceId, String token) {
        this.uid = uid;
        this.deviceId = deviceId;
        this.token = token;
    }

    public long getUid() {
        return uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }
}
