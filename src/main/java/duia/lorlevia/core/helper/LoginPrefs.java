/*
 * Forwards each call to AccountCache under the names the old pages use. The five phone getters
 * read, and the five phone setters write, one shared phone. The four countdown getters and seven
 * countdown setters share one seconds value. setCodeSent and isVoiceCodeEnabled share the
 * code-sent flag.
 */
package duia.lorlevia.core.helper;

import duia.lorlevia.login.core.helper.AccountCache;

/**
 * The old account pages' name for the input shared between the login pages, which AccountCache
 * holds: one phone, one countdown, and whether a code was sent (then the code may come by voice).
 */
public class LoginPrefs {

    public static String getPhone() {
        return AccountCache.getPhone();
    }

    public static String getLastPhone() {
        return AccountCache.getPhone();
    }

    public static String getSavedPhone() {
        return AccountCache.getPhone();
    }

    /**
     * Returns the same stored phone, so a number saved through any phone setter comes back here as
     * the account.
     */
    public static String getLastAccount() {
        return AccountCache.getPhone();
    }

    public static String getVerifyPhone() {
        return AccountCache.getPhone();
    }

    /**
     * A write here or through any other phone setter is seen by every phone getter; for example,
     * setMobile then getVerifyPhone returns the number just set.
     */
    public static void setPhone(String phone) {
        AccountCache.setPhone(phone);
    }

    public static void setLastPhone(String phone) {
        AccountCache.setPhone(phone);
    }

    public static void savePhone(String phone) {
        AccountCache.setPhone(phone);
    }

    public static void setVerifyPhone(String phone) {
        AccountCache.setPhone(phone);
    }

    public static void setMobile(String phone) {
        AccountCache.setPhone(phone);
    }

    /**
     * One countdown serves all the login pages, so a value set on one page reads back unchanged on
     * another.
     */
    public static int getCountDown() {
        return AccountCache.getCountdown();
    }

    public static int getCodeCountdown() {
        return AccountCache.getCountdown();
    }

    public static int getCountDownTime() {
        return AccountCache.getCountdown();
    }

    public static int getCountdownSeconds() {
        return AccountCache.getCountdown();
    }

    public static void setCountDown(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setCodeCountdown(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setCountDownTime(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setCountdown(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setCountdownSeconds(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setVerifyCountdown(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    /**
     * Writes the same countdown in seconds as the six setters above.
     */
    public static void saveCodeTime(int seconds) {
        AccountCache.setCountdown(seconds);
    }

    public static void setCodeSent(boolean sent) {
        AccountCache.setCodeSent(sent);
    }

    /**
     * Reads the code-sent flag; it is true after setCodeSent(true), and only then may the code
     * come by voice.
     */
    public static boolean isVoiceCodeEnabled() {
        return AccountCache.hasCodeSent();
    }
}
