package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register(Object obj){
        EventBus.getDefault().c(obj);
    }
    public static void postSticky(Object obj){
        EventBus.getDefault().q(obj);
    }
    public static void post(Object obj){
        EventBus.getDefault().t(obj);
    }
    public static void registerIfNotRegistered(Object obj){
        // Guards against registering the same subscriber twice, since EventBus rejects double
        // registration.
        if (!EventBus.getDefault().o(obj)){
            EventBus.getDefault().v(obj);
        }
    }
    public static void removeAllStickyEvents(){
        EventBus.getDefault().w();
    }

    public static <T> void removeStickyEventOfClass(Class<T> objClass){
        // Only the sticky event stored for exactly this class is looked up; nothing happens if
        // none is stored.
        Object event = EventBus.getDefault().i(objClass);
        if (event != null){
            EventBus.getDefault().y(event);
        }
    }

    public static void unregister(Object obj){
        EventBus.getDefault().A(obj);
    }
}
