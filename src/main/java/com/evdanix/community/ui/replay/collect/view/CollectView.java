/*
 * Callbacks a collect-list screen receives: one page of CollectBean items, a thrown failure, or a
 * BaseModel error.
 */
package com.evdanix.community.ui.replay.collect.view;

import com.evdanix.community.entity.CollectBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface CollectView {
    void onSuccess(List<CollectBean> collectBeans);

    void onError(Throwable t);

    void onException(BaseModel model);
}
