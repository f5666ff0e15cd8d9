package com.evdanix.cyleria.hepler;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.library.duia_utils.PreferenceUtils;

/**
 * Preferences of the class screens: how often the study dialog of a class was shown, whether the
 * class home may show it, the roll-card fill tip of a class and the dialog step of a class home.
 */
public class SharePreHelper {

    private static final String SHARE_NAME = "cyleria_share";

    /** Times the study dialog was shown for the class (its classStudentId). */
    public static int getClassShowDialog(int classStudentId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, "class_show_dialog_" + classStudentId, 0);
    }

    /** Counts one more showing of the study dialog for the class. */
    public static void setClassShowDialog(int classStudentId) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, "class_show_dialog_" + classStudentId,
                getClassShowDialog(classStudentId) + 1);
    }

    public static boolean getClassShowDialogHomeDimension() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, "class_show_dialog_home", true);
    }

    public static void setClassShowDialogHomeDimension(boolean show) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, "class_show_dialog_home", show);
    }

    public static int getClassFillTip(int classId, int defValue) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, "class_fill_tip_" + classId, defValue);
    }

    public static void setClassFillTip(int classId, int state) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, "class_fill_tip_" + classId, state);
    }

    /** Whether the class home's first dialog step was recorded for the class. */
    public static boolean getClassDialogStep(int classStudentId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, "class_dialog_step_" + classStudentId, false);
    }
}
