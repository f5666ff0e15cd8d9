/*
 * Callbacks through which a screen receives request failures and a count value.
 */
package com.evdanix.community.ui.base.view;

import com.evdanix.tool_core.net.BaseModel;

public interface ErrorView {
    void onError(Throwable e);

    void onException(BaseModel model);

    void showCount(int incr);
}
