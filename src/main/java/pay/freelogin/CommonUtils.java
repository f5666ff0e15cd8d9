package pay.freelogin;

import com.evdanix.unique_id.DuiaUniqueID;

/**
 * The pay module's small helpers.
 */
public class CommonUtils {

    /** A value worth sending: not null, not blank and not the text "null". */
    public static boolean checkString(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("null");
    }

    /** The app's unique id of this device ("" until the id module is set up after the privacy consent). */
    public static String getUniqueID() {
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }
}
