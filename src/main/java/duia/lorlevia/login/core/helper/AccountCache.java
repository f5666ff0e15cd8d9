package duia.lorlevia.login.core.helper;

/**
 * 登录页之间共享的输入: the phone (or account) last typed, the seconds left of the code countdown
 * when a page closed, and whether a code was sent. The phone getters and setters all read and
 * write the one value, as do the countdown ones.
 */
public class AccountCache {
    private static String phone = "";
    private static int countdown;
    private static boolean codeSent;

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String value) {
        phone = value == null ? "" : value;
    }

    public static String getAccount() {
        return getPhone();
    }

    public static String getCachedPhone() {
        return getPhone();
    }

    public static void setCachedPhone(String value) {
        setPhone(value);
    }

    public static String getLastPhone() {
        return getPhone();
    }

    public static void setLastPhone(String value) {
        setPhone(value);
    }

    public static int getCountdown() {
        return countdown;
    }

    public static void setCountdown(int seconds) {
        countdown = seconds;
    }

    public static int getCountDown() {
        return getCountdown();
    }

    public static void setCountDown(int seconds) {
        setCountdown(seconds);
    }

    public static int getCountdownSeconds() {
        return getCountdown();
    }

    public static void setCountdownSeconds(int seconds) {
        setCountdown(seconds);
    }

    public static boolean hasCodeSent() {
        return codeSent;
    }

    public static void setCodeSent(boolean sent) {
        codeSent = sent;
    }
}
