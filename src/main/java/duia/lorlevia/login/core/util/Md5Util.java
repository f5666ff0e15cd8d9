package duia.lorlevia.login.core.util;

import com.evdanix.signature.MD5;

/**
 * MD5 of a text as 32 lower-case hex digits (the login module's name for the signature module's digest).
 */
public class Md5Util {

    public static String encoder(String text) {
        return MD5.GetMD5Code(text);
    }
}
