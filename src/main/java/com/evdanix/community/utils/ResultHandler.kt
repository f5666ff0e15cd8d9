/*
 * Turns a chain's final flags into either a toast or a call to OkCallback, checking error, then
 * blocked, then forum access, in that order.
 */
package com.evdanix.community.utils

import com.evdanix.community.R
import com.evdanix.community.utils.CommunityStatusChain.TaskCallback
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ToastUtils2
import com.tencent.mars.xlog.Log

class ResultHandler(val okCallback: OkCallback) : TaskCallback() {
    override fun onResult(flags: Int) {
        var code: Int = OkCallback.CODE_NONE
        if (CommunityStatusChain.isError(flags)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.community_error))
        } else if (CommunityStatusChain.isBlocked(flags)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.community_class_overdue))
        } else if (CommunityStatusChain.isNotClassForum(flags) || CommunityStatusChain.isNoPermission(flags)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.community_communityno))
        } else {
            // Example: flags 17 (class forum plus deleted) reaches okCallback with CODE_ERROR;
            // flags 1 reaches it with CODE_NONE.
            if (CommunityStatusChain.isDeleted(flags)) {
                code = OkCallback.CODE_ERROR
                Log.e(CommunityStatusChain.STATUS_TAG, "帖子异常")
            }
            okCallback.onResult(code)
        }
    }

    interface OkCallback {

        fun onResult(code: Int)

        companion object Defaults {

            const val CODE_NONE: Int = 0
            const val CODE_ERROR: Int = 1
        }
    }
}
