package duia.lorlevia.core.net;

import com.evdanix.tool_core.net.BaseModel;

/**
 * What a request of the older core's ReuseCoreApi and PayModel hands back: the payload, a
 * refused answer (its envelope) or a transport error.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(BaseModel model);

    void onError(Throwable e);
}
