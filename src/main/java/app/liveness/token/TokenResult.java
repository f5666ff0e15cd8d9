/*
 * Mutable holder for the fields of a token request result. Callers fill it through setters, read
 * it back through getters, and toString prints every field.
 */
package app.liveness.token;

public class TokenResult {
    private long timestamp;
    private int code;
    private String token;
    private int operatorType;
    /**
     * auth, platform and abilityType have no getter, and auth and abilityType have no setter
     * either, so those two stay null and 0 and appear only in toString.
     */
    private String auth;
    private int platform;
    private String msg;
    /**
     * Starts as an empty string rather than null, so getMobile returns "" until setMobile is
     * called.
     */
    private String mobile="";

    private String traceId;
    private int abilityType;
    private String authCode;
    /**
     * expiredTime is an int, while timestamp is a long, and the class records no unit for either.
     */
    private int expiredTime;
    private String operatorAppId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setOperatorAppId(String operatorAppId) {
        this.operatorAppId = operatorAppId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getOperatorAppId() {
        return operatorAppId;
    }

    /**
     * Strings are quoted after concatenation, so a null msg prints as msg='null', while numbers
     * print bare, e.g. code=0.
     */
    @Override
    public String toString() {
        return "TokenResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", operatorType=" + operatorType +
                ", auth='" + auth + '\'' +
                ", platform=" + platform +
                ", mobile='" + mobile + '\'' +
                ", traceId='" + traceId + '\'' +
                ", abilityType=" + abilityType +
                ", authCode='" + authCode + '\'' +
                ", expiredTime=" + expiredTime +
                ", operatorAppId='" + operatorAppId + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    public long getTimestamp() {
        return timestamp;
    }
}
