package com.evdanix.luntan_export;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;

import io.reactivex.Observable;

/**
 * The forum's export side: what the rest of the app asks of the forum module (duiba/luntan), handed on to the
 * module's own com.evdanix.duiba.luntan.util.LunTanAppUtils by name, so that a build without the forum still runs.
 * A call returns null while the forum module is not in the build.
 */
public class LunTanAppUtils {

    private static final String FORUM = "com.evdanix.duiba.luntan.util.LunTanAppUtils";

    public static Context context = AppContext.getApplication();

    /** The count of the user's topics, collects and replies, as the forum's server sends it. */
    public static Observable<String> getUserTopicRelevantNumString(Long personId) {
        return forumCall("getUserTopicRelevantNumString", personId);
    }

    /** The count of replies to the user, as the forum's server sends it. */
    public static Observable<String> getMyReplyCountString(Long personId) {
        return forumCall("getMyReplyCountString", personId);
    }

    /** Opens the forum's home screen; nothing opens while the forum module is not in the build. */
    public static void startForumHomeActivity(Context context) {
        try {
            Class.forName(FORUM).getMethod("startForumHomeActivity", Context.class).invoke(null, context);
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.e("LunTanAppUtils", "forum not available: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Observable<String> forumCall(String method, Long personId) {
        try {
            return (Observable<String>) Class.forName(FORUM).getMethod(method, Long.class).invoke(null, personId);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
