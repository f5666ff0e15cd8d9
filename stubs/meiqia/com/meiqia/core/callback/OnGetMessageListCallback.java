// Stand-in for the MeiQia customer-service SDK (not served): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// The callback of a message-list request: onFailure(code, message) on failure, onSuccess(list) on success.
package com.meiqia.core.callback;

import java.util.List;

import com.meiqia.core.bean.MQMessage;

public interface OnGetMessageListCallback {
    void onFailure(int code, String message);

    void onSuccess(List<MQMessage> messages);
}
