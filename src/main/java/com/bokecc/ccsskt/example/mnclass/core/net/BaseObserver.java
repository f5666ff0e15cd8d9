package com.bokecc.ccsskt.example.mnclass.core.net;

/**
 * The small-class module's observer of BaseModel answers: the app's (tool_core's BaseObserver),
 * state 0 to onSuccess, any other to onException.
 */
public abstract class BaseObserver<T> extends com.evdanix.tool_core.net.BaseObserver<T> {
}
