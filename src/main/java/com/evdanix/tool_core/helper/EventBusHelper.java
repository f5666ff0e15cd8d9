/*
 * Static wrappers around EventBus.getDefault(), so every caller shares one bus and one store of
 * sticky events.
 */
package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register(Object subscriber){
        EventBus.getDefault().register(subscriber);
    }
    public static void postSticky(Object event){
        EventBus.getDefault().postSticky(event);
    }
    public static void post(Object event){
        EventBus.getDefault().post(event);
    }
    /**
     * Checking first avoids the exception EventBus throws when the same subscriber registers
     * twice.
     */
    public static void registerIfNotRegistered(Object subscriber){
        if (!EventBus.getDefault().isRegistered(subscriber)){
            EventBus.getDefault().register(subscriber);
        }
    }
    public static void removeAllStickyEvents(){
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * getStickyEvent looks up by the exact class, and nothing happens when no sticky event of that
     * class is stored.
     */
    public static <T> void removeStickyEventOfClass(Class<T> objClass){
        Object event = EventBus.getDefault().getStickyEvent(objClass);
        if (event != null){
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public static void unregister(Object subscriber){
        EventBus.getDefault().unregister(subscriber);
    }

}
