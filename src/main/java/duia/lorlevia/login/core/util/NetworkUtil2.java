package duia.lorlevia.login.core.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

import duia.lorlevia.login.core.helper.AppContextHelper;

/**
 * 登录输入与网络: the phone and password rules of the login pages, the network state they check
 * before a request, and the soft keyboard.
 */
public class NetworkUtil2 {

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** The state recorded by the last check; null until one ran. */
    private static Boolean connected;

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobilePhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * A password may hold only visible ASCII characters (letters, digits, signs): a space, a
     * Chinese character or a control character makes it illegal.
     */
    public static boolean isIllegalPassword(String password) {
        if (password == null) {
            return true;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < 0x21 || c > 0x7e) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasIllegalChars(String password) {
        return isIllegalPassword(password);
    }

    /** Records the network state now; isConnected reads what was recorded. */
    public static void check(Context context) {
        ConnectivityManager cm = (ConnectivityManager) (context != null ? context : AppContextHelper.getContext())
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }

    public static void updateNetworkState(Context context) {
        check(context);
    }

    /** The recorded state; with none recorded yet, the state now. */
    public static boolean isConnected() {
        if (connected == null) {
            check(null);
        }
        return connected;
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
