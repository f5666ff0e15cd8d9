/*
 * Receives the three outcomes of a reply-page load: the page list, a thrown error, or a BaseModel
 * exception response.
 */
package com.evdanix.community.ui.replay.myreply.view;

import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface MyReplyView {

    void onSuccess(List<MyReplyBean> list);
    void onError(Throwable e);
    void onException(BaseModel baseModel);
}
