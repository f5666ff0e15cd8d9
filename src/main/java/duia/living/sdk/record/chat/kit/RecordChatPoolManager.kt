/*
 * Buffers recorded-playback chat messages in a capped pool and releases them to the chat view in
 * batches. addMessageToPool fills the pool, and each timer callback through livingChatTimerLister
 * moves a batch into messageListTemp and animates it. The seek path through chatPoolLister and
 * cleanPool rebuilds the pool from a given list and shows it all at once. doFirstComming must run
 * first, since it sets the callback, view manager, pool cap and timer task that the other paths
 * reach through null checks.
 */
package duia.living.sdk.record.chat.kit

import android.os.Build
import duia.living.sdk.chat.tools.ChatPoolListener
import duia.living.sdk.chat.tools.ChatViewManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.helper.common.LoggerHelper
import duia.living.sdk.living.chat.kit.DuiaLivingChatTimerLister
import duia.living.sdk.living.chat.kit.DuiaLivingChatTimerTask
import java.util.concurrent.CopyOnWriteArrayList

class RecordChatPoolManager {

    private var livingchatTimer: DuiaLivingChatTimerTask? = null
    private var isAlreadyDoFirstComming: Boolean = false
    private var chatHandlerMsgCallback: RecordChatHandlerMsgCallback? = null
    private var viewManager: ChatViewManager? = null
    /**
     * Pool cap, 50 until doFirstComming lowers it by SDK level.
     */
    private var POOLMaxNum = 50//消息池 上限
    private var messageListPool = CopyOnWriteArrayList<DuiaChatMessage>()
    private var messageListTemp = CopyOnWriteArrayList<DuiaChatMessage>()
    private var message: DuiaChatMessage? = null
    private var ifFinishFirstWarn: Boolean? = false

    /**
     * Seek reset that refreshes the adapter with notifyDataSetChanged, where clearLastMsgs calls
     * clearAdapterData instead.
     */
    private fun clearLastMsgsByLink0() {
        try {
            messageListPool.clear()
            messageListTemp.clear()
            viewManager?.mAdapter?.notifyDataSetChanged()
            chatHandlerMsgCallback?.let {
                it.resetuiBySeek()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the task once; livingChatTimerLister is initialized by then because doFirstComming
     * can only run after construction.
     */
    private fun creatTimerTask() {
        if (livingchatTimer == null)
            livingchatTimer = DuiaLivingChatTimerTask(livingChatTimerLister)
    }

    /**
     * Animates only a non-empty batch, passing chatPoolLister, which forwards any list it receives
     * to cleanPool.
     */
    private var livingChatTimerLister = DuiaLivingChatTimerLister {
        val lastStaue = ifFinishFirstWarn
        doCurrentTimeMsgsList(0)
        if (messageListTemp.size > 0) {
            viewManager?.startAnim(false, messageListTemp, chatPoolLister)
        }
    }

    /**
     * Type -1 takes the whole pool. Otherwise a pool of 51 or more yields its newest 30, 15 to 50
     * its newest 14, and 0 to 14 all of it; a pool of 40 gives its last 14 and keeps 26.
     */
    private fun doCurrentTimeMsgsList(type: Int) {
        messageListTemp.clear()
        val timeList = if (type == -1) {//如果是拖动，则消息池数量全部上屏
            messageListTemp.addAll(messageListPool.subList(0, messageListPool.size))
            messageListPool.subList(0, messageListPool.size)
        } else {
            when {
                messageListPool.size >= 100 || messageListPool.size in 51..100 -> //进行半屏策略
                {
                    messageListTemp.addAll(messageListPool.subList(messageListPool.size - 30, messageListPool.size))
                    messageListPool.subList(messageListPool.size - 30, messageListPool.size)
                }
                messageListPool.size in 31..50 -> //进行半屏策略
                {
                    messageListTemp.addAll(messageListPool.subList(messageListPool.size - 14, messageListPool.size))
                    messageListPool.subList(messageListPool.size - 14, messageListPool.size)
                }
                messageListPool.size in 15..30 ->
                {
                    messageListTemp.addAll(messageListPool.subList(messageListPool.size - 14, messageListPool.size))
                    messageListPool.subList(messageListPool.size - 14.toInt(), messageListPool.size)
                }
                else -> {
                    messageListTemp.addAll(messageListPool.subList(0, messageListPool.size))
                    messageListPool.subList(0, messageListPool.size)
                }
            }
        }
        // The subList view is copied to a set first, since it cannot be read once the pool
        // changes; removeAll also drops any earlier pool entry equal to a batch message.
        messageListPool.removeAll(timeList.toSet())
    }

    /**
     * The check comes before the add, so the pool peaks one above the cap, e.g. 31 with a cap of
     * 30. If doPlayDanmu throws, the message is not pooled.
     */
    fun addMessageToPool(msg: DuiaChatMessage) {
        if (messageListPool.size > POOLMaxNum) {
            LoggerHelper.e(
                "addMessageToPool 聊天当前一级数据池数据是" + POOLMaxNum + "，数据太大丢一下下",
                "",
                false,
                "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber
            )
            return
        }
        try {
            chatHandlerMsgCallback?.let {
                it.doPlayDanmu(msg)
            }
            messageListPool.add(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isAlreadyDoFirstComming stays true, so doFirstComming returns at once on this instance
     * afterwards.
     */
    fun destroy() {
        try {
            livingchatTimer?.cancel()
            viewManager?.stop()
            clearLastMsgs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearLastMsgs() {
        messageListPool.clear()
        messageListTemp.clear()
        viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)
        chatHandlerMsgCallback?.let {
            it.resetuiBySeek()
        }
    }

    /**
     * Only -1 has an effect, emptying both lists without touching the adapter or callback.
     */
    fun setRecordState(recordStates: Int) {
        try {
            when (recordStates) {
                -1 -> {
                    messageListPool.clear()
                    messageListTemp.clear()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun doFirstComming(
        chatHandlerMsgCallback: RecordChatHandlerMsgCallback,
        viewManager: ChatViewManager
    ) {
        if (isAlreadyDoFirstComming) {
            return
        }
        isAlreadyDoFirstComming = true
        this.chatHandlerMsgCallback = chatHandlerMsgCallback
        // SDK 26 and up gives a cap of 30, 24 and 25 give 20, and 23 or below give 12.
        when {
            Build.VERSION.SDK_INT >= 26 -> {
                POOLMaxNum = 30
            }
            Build.VERSION.SDK_INT > 23 && Build.VERSION.SDK_INT < 26 -> {
                POOLMaxNum = 20
            }
            Build.VERSION.SDK_INT <= 23 -> {
                POOLMaxNum = 12
            }
        }
        this.viewManager = viewManager
        ifFinishFirstWarn = true
        creatTimerTask()
    }

    private var chatPoolLister = ChatPoolListener { list -> cleanPool(list) }

    /**
     * An empty list also clears adapter data. Otherwise each message goes through
     * addMessageToPool, so the cap and doPlayDanmu apply, and the whole pool is then shown via
     * startAnimBySeekNoty; with a cap of 12, a list of 20 keeps 13.
     */
    fun cleanPool(list_seekTemp: List<DuiaChatMessage>) {
        try {
            clearLastMsgsByLink0()
            if (list_seekTemp.isEmpty()) {
                clearLastMsgs()
            } else {
                viewManager?.rv_chat_content?.stop()
                viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)
                for (msg in list_seekTemp) {
                    addMessageToPool(msg)
                }
                doCurrentTimeMsgsList(-1)
                if (messageListTemp.size > 0) {
                    LoggerHelper.e(
                        "doCurrentTimeMsgsList:messageListTemp.size${messageListTemp.size}滑动刷新个数:${messageListTemp.size}",
                        "",
                        false,
                        "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber
                    )
                    viewManager?.startAnimBySeekNoty(messageListTemp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
