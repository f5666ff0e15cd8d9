package router;

import bridge.OpenCourseBridge;

/**
 * The app's router as the open course pages reach it: it opens the same live and replay rooms as
 * the open course bridge, whose callback it hands on.
 */
public class AppRouter {

    private static final AppRouter INSTANCE = new AppRouter();

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public OpenCourseBridge.OpenCourseCallback getRouter() {
        return OpenCourseBridge.getInstance().getCallback();
    }
}
