package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register(Object obj){
        EventBus.getDefault().register(obj);
    }
    public static void postSticky(Object obj){
        EventBus.getDefault().postSticky(obj);
    }
    public static void post(Object obj){
        EventBus.getDefault().post(obj);
    }
    public static void registerIfNotRegistered(Object obj){
        // Guards against registering the same subscriber twice, since EventBus rejects double
        // registration.
        if (!EventBus.getDefault().isRegistered(obj)){
            EventBus.getDefault().register(obj);
        }
    }
    public static void removeAllStickyEvents(){
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static <T> void removeStickyEventOfClass(Class<T> objClass){
        // Only the sticky event stored for exactly this class is looked up; nothing happens if
        // none is stored.
        Object event = EventBus.getDefault().getStickyEvent(objClass);
        if (event != null){
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public static void unregister(Object obj){
        EventBus.getDefault().unregister(obj);
    }

}
