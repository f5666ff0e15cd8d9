package duia.lorlevia.login.core.constant;

/**
 * 登录模块的常量与运行时标记.
 */
public class LoginConstants {
    /** App id of the one-key login (carrier pre-fetch) service. */
    public static final String APP_ID = "";
    /** Login type sent with every login request: 1 is this app's own login. */
    public static int LOGINTYPE = 1;
    /** Where a new account comes from, sent as text and parsed where a number is wanted. */
    public static String REGISTER_SOURCE = "1";
    /** Whether a password login goes through the face check. */
    public static boolean FACE_CHECK_IS_OPEN = false;
    /** Internal accounts skip the device and face checks. */
    public static boolean Internal_permissions = false;
    /** Whether one-key login is offered first. */
    public static boolean LOING_ONEKEYLOGIN = false;
    /** Set while a just-registered user is being logged in. */
    public static boolean is_register_login = false;
    /** Result code of the one-key pre-fetch ("7000" when a number was had). */
    public static String onekeyJGResult = "";
    /** JSON result of the other provider's pre-fetch; empty when none. */
    public static String onekeySYResult = "";
    /** Org and app id of the network identity (WAuth) login; empty where the app has none, which hides that login. */
    public static String wauthOrgId = "";
    public static String wauthAppId = "";
    /** WeChat app id that opens the reminder mini program; empty where the app has none. */
    public static String WXOPENID = "";
    /** Identity auth data and its sequence kept for a bind after the next sign-in (mauthLoginBind set). */
    public static boolean mauthLoginBind = false;
    public static String idCardAuthData = "";
    public static String bizSeq = "";
}
