/*
 * Callbacks through which the reply presenter hands back a page of replies or a failure.
 */
package com.evdanix.community.ui.replay.replyme.view;

import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface ReplyMeView {
    void onError(Throwable e);
    void onException(BaseModel baseModel);
    void onSuccess(List<ReplyMeBean> replyMeBeans);
}
