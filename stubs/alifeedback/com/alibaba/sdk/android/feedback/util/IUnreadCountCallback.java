// Stand-in for the Alibaba feedback SDK (not served): no feedback service can be reached here, so the unread
// count reports an error and no feedback screen opens.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
