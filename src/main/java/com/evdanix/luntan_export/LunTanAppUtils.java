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

    /** Hands the forum module the application at the app's start (its context and server environment). */
    public static void ininApplication(android.app.Application application) {
        try {
            Class.forName(FORUM).getMethod("ininApplication", android.app.Application.class).invoke(null, application);
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.e("LunTanAppUtils", "forum not available: " + e);
        }
    }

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

    /** Shows the images (from position) in the forum's image viewer; nothing opens while the forum module is not in the build. */
    public static void intentShowImage(Context context, java.util.ArrayList<String> bigImageUrls, int position) {
        try {
            Class.forName(FORUM).getMethod("intentShowImage", Context.class, java.util.ArrayList.class, int.class)
                    .invoke(null, context, bigImageUrls, position);
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.e("LunTanAppUtils", "forum not available: " + e);
        }
    }

    /** The forum's post list of the user's replies page; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createPostFragment() {
        return forumFragment("createPostFragment", null);
    }

    /** The forum's list of the user's replies; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createMyReplyFragment() {
        return forumFragment("createMyReplyFragment", null);
    }

    /** The forum's collected posts of a user; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createCollectPostFragment(Long userId) {
        return forumFragment("createCollectPostFragment", userId);
    }

    /** The forum's collected exercises of a user; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createCollectExerciseFragment(Long userId) {
        return forumFragment("createCollectExerciseFragment", userId);
    }

    /** The forum's collected news of a user; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createCollectNewsFragment(Long userId) {
        return forumFragment("createCollectNewsFragment", userId);
    }

    /** The forum's collected radio lessons of a user; null while the forum module is not in the build. */
    public static androidx.fragment.app.Fragment createCollectRadioFragment(Long userId) {
        return forumFragment("createCollectRadioFragment", userId);
    }

    private static androidx.fragment.app.Fragment forumFragment(String method, Long userId) {
        try {
            Class<?> forum = Class.forName(FORUM);
            return (androidx.fragment.app.Fragment) (userId == null ? forum.getMethod(method).invoke(null)
                    : forum.getMethod(method, Long.class).invoke(null, userId));
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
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
