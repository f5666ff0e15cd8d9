package duia.lorlevia.core.net;

import com.evdanix.tool_core.net.BaseObserver;

/**
 * The older core's name for the answer observer: tool_core's BaseObserver (state 0 goes to
 * onSuccess with resInfo, any other state to onException, a transport error to onError).
 */
public abstract class ApiSubscriber<T> extends BaseObserver<T> {
}
