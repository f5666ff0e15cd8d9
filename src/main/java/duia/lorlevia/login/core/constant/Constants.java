package duia.lorlevia.login.core.constant;

/**
 * 应用类型: the terminal id sent with login and account requests.
 */
public class Constants {
    public static int APPTYPE = 1;

    public static int getAPPTYPE() {
        return APPTYPE;
    }
}
