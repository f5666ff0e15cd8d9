// Stand-in for the quick-login SDK's number encoder (cc.quicklogin, not served): the number in base 36,
// upper case (a four-digit masked-number remainder gives three or four characters).
package cc.quicklogin.core.util;

public class NumberEncoder {
    private NumberEncoder() {
    }

    public static String encode(int number) {
        return Integer.toString(number, 36).toUpperCase();
    }
}
