package duia.lorlevia.login.core.helper;

/**
 * 登录配置: the server environment ("release", "test", "rdtest") and whether a logout is pending.
 */
public class LoginConfig {
    public static String api_env = "release";
    public static boolean ifShouldLogout = false;
}
