/*
 * Callback with three outcomes: a list of AllAnswerBean on success, a BaseModel on exception, or a
 * Throwable on error.
 */
package answer.callback;

import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface AnswerCallback {
    void onSuccess(List<AllAnswerBean> list);

    void onException(BaseModel model);

    void onError(Throwable throwable);
}
