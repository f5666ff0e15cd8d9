package duia.lorlevia.core.helper;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import duia.lorlevia.core.impl.LoadingCallback;
import duia.lorlevia.core.model.VipClassEntity;

/** Whether a class screen may be opened now (a screen that opens one turns it off until it is done). */
public class ClassJumpHelper {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    private static volatile boolean checked = true;

    /** The list sets it false before it checks a tapped class, true when it goes away. */
    public static void setChecked(boolean value) {
        checked = value;
    }

    /**
     * Whether the class screen must not open now (true): while jumps are off (a pay page opened from a class is
     * still up), or when the tap was already checked once (a second jump from the same tap).
     */
    public static boolean interceptJump(Context context, VipClassEntity entity, FragmentManager fragmentManager,
                                        LoadingCallback callback) {
        if (!enabled || checked) {
            return true;
        }
        checked = true;
        return false;
    }
}
