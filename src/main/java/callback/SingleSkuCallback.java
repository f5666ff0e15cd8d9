package callback;

import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbank.utils.SkinManager;
import com.evdanix.qbank.utils.ZjModeSettings;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.TextDownManager;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * The question bank's handlers of the host's bus requests 8-14 (QbankEventDispatcher): the text
 * (PDF) download tasks, the day/night skin and the chapter-mode choice. What the chapter-mode
 * request (11) and the font-size requests (13, 14, which carry lists) should do no file tells:
 * they are logged only.
 */
public class SingleSkuCallback {
    private static final String TAG = "SingleSkuCallback";

    /** Request 8: a download task to add (stored, then handed to the downloader). */
    public static void onTaskReceived(TextDownTaskInfo taskInfo) {
        TextDownManager.addDownloadTask(taskInfo);
    }

    /** Request 9: a task whose state changed, stored again. */
    public static void onTaskUpdated(TextDownTaskInfo taskInfo) {
        TextDownManager.getInstance();
        TextDownManager.updateTask(taskInfo);
    }

    /** Request 10: the skin switch, true for night. */
    public static void onSwitchChanged(Boolean night) {
        SkinManager.getInstance(AppContextHolder.getApplication()).applySkin(Boolean.TRUE.equals(night) ? 1 : 0);
    }

    /** Request 11. */
    public static void onRefreshRequested() {
        Log.i(TAG, "chapter mode request");
    }

    /** Request 12: the chapter-mode choice is forgotten, so the home asks for it again. */
    public static void onResetRequested() {
        ZjModeSettings.setZjModeSelected(false);
    }

    /** Request 13. */
    public static void onTaskListReceived(List list) {
        Log.i(TAG, "font size request: " + list);
    }

    /** Request 14. */
    public static void onTaskListUpdated(List list) {
        Log.i(TAG, "font size setting request: " + list);
    }
}
