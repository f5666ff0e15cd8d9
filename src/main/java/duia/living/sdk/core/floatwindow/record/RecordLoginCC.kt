/*
 * Builds a ReplayLoginInfo for CC replays from the shared LVDataTransfer data and starts the
 * DWLiveReplay login. startLoginCC performs a first login, while autoPlayNext stops the current
 * replay and then logs in again with whatever lvData now holds, which is how the next lesson gets
 * played. Both choose the viewer token by login type, fall back to the default nickname for an
 * empty username, and set the login params before calling startLogin.
 */
package duia.living.sdk.core.floatwindow.record

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.evdanix.tool_core.helper.AppContext
import com.tencent.mars.xlog.Log

import app.facade.UserInfoHelper
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.core.floatwindow.BaseLoginCC
import duia.living.sdk.core.helper.common.LivingUtils
import com.evdanix.living_sdk.living.util.StringUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer

/**
 * 录播登录CC
 */
object RecordLoginCC : BaseLoginCC() {

    /**
     * lvData is expected to already describe the next lesson, and the current replay is stopped
     * before the new login begins.
     */
    fun autoPlayNext(listener: DWLiveReplayLoginListener) {
        DWLiveReplay.getInstance().stop()

        val ccLoginType = LivingUtils.getCCLoginType(AppContext.getApplication()) //cc登录的类型

        // Unlike the live login, the default nickname here is only sent to CC and is not written
        // back to lvData.
        val u = if (StringUtils.subStrNull(LVDataTransfer.getInstance().lvData.username).isEmpty()) {
            ChatResourceManager.DEFAULTNICKNAME
        } else {
            LVDataTransfer.getInstance().lvData.username
        }
        // Login type "2" uses the viewer token and any other type uses play_pass; there is no
        // fallback to play_pass when type "2" yields no token.
        var playPass = StringUtils.subStrNull(if ("2" == ccLoginType) getViewerToken() else LVDataTransfer.getInstance().lvData.play_pass)

        val loginInfo = ReplayLoginInfo()
        loginInfo.userId = "YOUR_CC_USER_ID"
        loginInfo.liveId = LVDataTransfer.getInstance().lvData.vodccLiveId //直播ID
        loginInfo.recordId = LVDataTransfer.getInstance().lvData.vodccRecordId //点播ID
        loginInfo.roomId = LVDataTransfer.getInstance().lvData.vodPlayUrl //房间号等于播放链接
        loginInfo.viewerName = u
        loginInfo.viewerToken = playPass
        // These logs print the ids only, not the viewer token.
        Log.e("RecordLoginCC", "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 liveId = " + loginInfo.liveId)
        Log.e("RecordLoginCC", "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 recordId = " + loginInfo.recordId)
        Log.e("RecordLoginCC", "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 roomId = " + loginInfo.roomId)
        DWLiveReplay.getInstance().setLoginParams(listener, loginInfo)
        DWLiveReplay.getInstance().startLogin()
    }

    /**
     * 登录cc回放
     */
    fun startLoginCC(listener: DWLiveReplayLoginListener) {

        // Unlike autoPlayNext, no stop is issued before logging in.
        val ccLoginType = LivingUtils.getCCLoginType(AppContext.getApplication()) //cc登录的类型

        var playPass: String?

        val u = if (StringUtils.subStrNull(LVDataTransfer.getInstance().lvData.username).isEmpty()) {
            ChatResourceManager.DEFAULTNICKNAME
        } else {
            LVDataTransfer.getInstance().lvData.username
        }

        playPass = if ("2" == ccLoginType) getViewerToken() else LVDataTransfer.getInstance().lvData.play_pass

        Log.e("RecordLoginCC", "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") userid=" + UserInfoHelper.getUserId2())

        // Only whether a token exists is logged, as "***" or an empty string, so the token value
        // itself is never written out.
        Log.e("RecordLoginCC", "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") viewerToken=" + (if (playPass.isNullOrEmpty()) "" else "***"))
        // subStrNull is applied after the log check, so the check above sees the raw value.
        playPass = StringUtils.subStrNull(playPass)
        val loginInfo = ReplayLoginInfo()
        loginInfo.userId = "YOUR_CC_USER_ID"
        loginInfo.liveId = LVDataTransfer.getInstance().lvData.vodccLiveId //直播ID
        Log.e("RecordLoginCC", "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") liveId=" + LVDataTransfer.getInstance().lvData.vodccLiveId)
        loginInfo.recordId = LVDataTransfer.getInstance().lvData.vodccRecordId //点播ID
        Log.e("RecordLoginCC", "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") recordId=" + LVDataTransfer.getInstance().lvData.vodccRecordId)
        loginInfo.roomId = LVDataTransfer.getInstance().lvData.vodPlayUrl //房间号等于播放链接
        Log.e("RecordLoginCC", "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") roomId=" + LVDataTransfer.getInstance().lvData.vodPlayUrl)
        loginInfo.viewerName = u
        loginInfo.viewerToken = playPass
        DWLiveReplay.getInstance().setLoginParams(listener, loginInfo)
        DWLiveReplay.getInstance().startLogin()
    }
}
