package duia.lorlevia.core.helper;

/** Whether a class screen may be opened now (a screen that opens one turns it off until it is done). */
public class ClassJumpHelper {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

}
