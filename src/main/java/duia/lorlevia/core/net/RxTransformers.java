package duia.lorlevia.core.net;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.RxSchedulers;

import io.reactivex.ObservableTransformer;

/**
 * The older core's thread switch for its requests: tool_core's RxSchedulers.compose (work on
 * the io scheduler, answers on the main thread).
 */
public class RxTransformers {

    /** For an answer envelope of the payload type given. */
    public static <T> ObservableTransformer<BaseModel<T>, BaseModel<T>> applySchedulers() {
        return RxSchedulers.compose();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return RxSchedulers.compose();
    }
}
