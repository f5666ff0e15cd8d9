package duia.lorlevia.login.core.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus for the login module: the default bus.
 */
public class EventBusHelper {

    /** Registers once; a second call for the same subscriber is ignored. */
    public static void register(Object obj) {
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
    }

    public static void unregister(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }

    public static void post(Object obj) {
        EventBus.getDefault().post(obj);
    }

    public static void postSticky(Object obj) {
        EventBus.getDefault().postSticky(obj);
    }
}
