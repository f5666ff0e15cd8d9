/*
 * Buffers incoming chat messages in a pool and releases them to a ChatViewManager in batches each
 * time the timer task calls back. doFirstComming must run first: it stores the callback and view
 * manager, queues an "inliving" entry, sets the pool cap from the Android SDK level and creates
 * the timer task 1000 ms later. Each callback moves a batch from messageListPool into
 * messageListTemp and hands it to startAnim. The view can answer through chatPoolLister with a
 * list, which replaces the pool and is shown at once. destroy cancels the timer and empties both
 * lists.
 */
package duia.living.sdk.living.chat.kit

import com.evdanix.tool_core.helper.BindingClickHelper
import duia.living.sdk.chat.tools.ChatPoolListener
import duia.living.sdk.chat.tools.ChatUtils
import duia.living.sdk.chat.tools.ChatViewManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.helper.common.LoggerHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class LivingChatPoolManager {
    private var livingchatTimer: DuiaLivingChatTimerTask? = null
    private var message: DuiaChatMessage? = null
    /**
     * Set by doFirstComming, so a second call returns without replacing the callback or queuing
     * another entry.
     */
    private var isAlreadyDoFirstComming: Boolean = false
    /**
     * Set by destroy; creatTimerTask checks it, so the delayed start cannot create a timer after
     * teardown.
     */
    private var isDestroyed: Boolean = false
    //callbake
    private var chatHandlerMsgCallback: LivingChatHandlerMsgCallback? = null
    private var viewManager: ChatViewManager? = null

    /**
     * Cap read by addMessageToPool; it stays 50 until doFirstComming replaces it with 30, 20 or 12
     * by SDK level.
     */
    private var POOLMaxNum = 50

    //存储历史消息list  直接从底部推入推出
    private var messageListPool: CopyOnWriteArrayList<DuiaChatMessage> = CopyOnWriteArrayList()
    //临时存储暂发滚动数据的list 能根据数字大小筛选过滤速度

    private var messageListTemp: CopyOnWriteArrayList<DuiaChatMessage> = CopyOnWriteArrayList()
    private var ifFinishFirstWarn: Boolean? = false

    /**
     * True until the "inliving" entry has been queued, so a null message produces it only once.
     */
    private var ifAddFirstChat = true
    //本次是否第一次展示动画
    private var ifShowFirstAnim = true
    /**
     * Picks the next batch with the first-animation rules until one batch has been shown, and with
     * the normal rules after that.
     */
    private var livingChatTimerLister=DuiaLivingChatTimerLister {
        doCurrentTimeMsgsList(ifShowFirstAnim, 0)


        if (messageListTemp.size > 0) {
            if(viewManager!=null){
                viewManager?.startAnim(
                    ifShowFirstAnim, messageListTemp,chatPoolLister)
            }

            // Cleared only after a non-empty batch, so empty callbacks keep using the
            // first-animation rules.
            ifShowFirstAnim = false
        }

    }

    private fun clearLastMsgs() {
        messageListPool.clear()
        messageListTemp.clear()
        if(viewManager!=null&&viewManager?.mAdapter!=null){
            viewManager?.mAdapter?.notifyDataSetChanged();
        }
    }

    /**
     * Same as clearLastMsgs, but it also tells the callback to reset its UI data.
     */
    private fun clearLastMsgsByLink0() {
        messageListPool.clear()
        messageListTemp.clear()
        if(viewManager!=null&&viewManager?.mAdapter!=null){
            viewManager?.mAdapter?.notifyDataSetChanged();
        }
        if (chatHandlerMsgCallback != null && chatHandlerMsgCallback != null) {
            chatHandlerMsgCallback?.resetuiCleanData()
        }

    }

    /**
     * Replaces the pool with the list sent back by the view and shows it in one step, not in timed
     * batches.
     */
    private fun clenPool(list_seekTemp: List<DuiaChatMessage>) {
        LoggerHelper.e("doCurrentTimeMsgsList:clenPool 清理数据池", "", false, "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)

        clearLastMsgsByLink0()

        // An empty list leaves the pool, the batch and the adapter cleared.
        if (list_seekTemp == null || list_seekTemp.size == 0) {
            clearLastMsgs()
            return
        }
        viewManager?.rv_chat_content?.stop()
        viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)

        // Each message goes through addMessageToPool, so it is transformed, reported through
        // startNoty and held to the POOLMaxNum cap.
        for (message in list_seekTemp) {
            addMessageToPool(message)
        }
        // Type -1 drains the whole pool into messageListTemp.
        doCurrentTimeMsgsList(false, -1)
        if (messageListTemp.size > 0) {
            LoggerHelper.e("doCurrentTimeMsgsList:messageListTemp.size" + messageListTemp.size + "滑动刷新个数:" + messageListTemp.size, "", false, "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
            viewManager?.startAnimBySeekNoty(messageListTemp)
        }
    }

    private var chatPoolLister=ChatPoolListener {
        clenPool(it)
    }
// 当前时间片清空之前的消息
    private fun doCurrentTimeMsgsList(ifShowFirstAnim: Boolean, type: Int) {
        // The previous batch is dropped before the next one is chosen.
        messageListTemp.clear()
        when (type) {
            -1 -> {
                messageListTemp.addAll(messageListPool.subList(0,messageListPool.size));
                var list  = messageListPool.subList(0, messageListPool.size);
                // removeAll with a set drops every pool element equal to one in the batch, which
                // here empties the pool.
                messageListPool.removeAll(list.toSet())
            }
            else -> {
                // 正常流 进入数据池判断逻辑
                if (!ifShowFirstAnim) {
                    // Together the two ranges cover any size from 51 up: the newest 30 move and
                    // older ones wait. With 60 in the pool, indices 30 to 59 move and 30 remain.
                    if (messageListPool.size >= 100 || (messageListPool.size in 51..100)) {
                        messageListTemp.addAll(messageListPool.subList(messageListPool.size - 30, messageListPool.size))
                        messageListPool.removeAll(messageListPool.subList(messageListPool.size - 30, messageListPool.size).toSet())
                    } else if ((messageListPool.size in 31..50) || (messageListPool.size in 15..30)) {
                        // Sizes 15 to 50 move the newest 14. With 21, 14 move and 7 stay; on the
                        // next call the else branch takes all 7.
                        messageListTemp.addAll(messageListPool.subList(messageListPool.size - 14, messageListPool.size))
                        messageListPool.removeAll(messageListPool.subList(messageListPool.size - 14, messageListPool.size).toSet())
                    } else {
                        // Fewer than 15 messages all move at once.
                        messageListTemp.addAll(messageListPool.subList(0, messageListPool.size))
                        val list = messageListPool.subList(0, messageListPool.size)
                        messageListPool.removeAll(list.toSet())
                    }
                } else {
                    //首次展示动画的数据池判断逻辑
                    if (messageListPool.size in 1..15) {
                        // A single message moves on its own. For 2 to 15 the last one is held
                        // back: with 5, 4 move and 1 remains.
                        if (messageListPool.size == 1) {
                            messageListTemp.addAll(messageListPool.subList(0, 1))
                            messageListPool.removeAll(messageListPool.subList(0, 1).toSet())
                        } else {
                            messageListTemp.addAll(messageListPool.subList(0, messageListPool.size - 1))
                            messageListPool.removeAll(messageListPool.subList(0, messageListPool.size - 1).toSet())
                        }
                    } else if (messageListPool.size > 15) {
                        // Above 15, the oldest 15 move first. With 20, indices 0 to 14 move and 5
                        // remain.
                        messageListTemp.addAll(messageListPool.subList(0, 15))
                        messageListPool.removeAll(messageListPool.subList(0, 15).toSet())
                    }
                }
            }
        }
        if (messageListTemp.size > 0) {
            LoggerHelper.e("doCurrentTimeMsgsList:messageListTemp.size" + messageListTemp.size + "还有:" + messageListPool.size, "", false, "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
        }

    }



    /**
     * Adds a message converted by ChatUtils.chatTransform, or the "inliving" entry on the first
     * null call.
     */
    fun addMessageToPool(msg: DuiaChatMessage?) {
        if (msg == null && ifAddFirstChat) {
            val message = DuiaChatMessage()
            //            inliving
            //            已进入直播间
            message.strText="inliving"
            message.strRich="inliving"
            // The entry has viewType -1 and goes in at index 0, ahead of any queued chat.
            message.viewType=-1
            LoggerHelper.e("addMessageToPool 处理第法律警告开始...", "", false, "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
            //初次进来底部添加文本
            messageListPool.add(0,message)
            ifAddFirstChat = false
            return
        }
        // The check runs before the add, so the pool can reach POOLMaxNum + 1. With a cap of 30, a
        // pool of 30 accepts one more message and a pool of 31 drops it.
        if (messageListPool.size > POOLMaxNum) {
            LoggerHelper.e("addMessageToPool 聊天当前一级数据池数据是" + POOLMaxNum + "，数据太大丢一下下", "", false, "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
            return
        }
        try {
            // If the transform or startNoty throws, the exception is printed and the call returns
            // normally. A message added before startNoty throws stays in the pool.
            val livingResMessageTransform : DuiaChatMessage = ChatUtils.chatTransform(msg)
                messageListPool.add(livingResMessageTransform)
            if (chatHandlerMsgCallback != null && chatHandlerMsgCallback != null) {
                chatHandlerMsgCallback?.startNoty(livingResMessageTransform!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun destroy() {
        // Set first, so a delayed start that fires after this cannot create a new timer.
        isDestroyed = true
        try {
            if(livingchatTimer!=null){
                if(livingchatTimer?.timer!=null){
                    // The inner timer is cancelled and released before the task itself is
                    // cancelled.
                    livingchatTimer?.timer?.cancel();
                }
                livingchatTimer?.timer=null;
            }
            livingchatTimer?.cancel();
            livingchatTimer=null
            viewManager?.stop();
            clearLastMsgs();
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun creatTimerTask() {
        // Creates at most one task and passes livingChatTimerLister to it.
        if (livingchatTimer == null && !isDestroyed) {
            livingchatTimer =  DuiaLivingChatTimerTask(livingChatTimerLister)
        }
    }
    fun doFirstComming(chatHandlerMsgCallback: LivingChatHandlerMsgCallback, viewManager: ChatViewManager) {
        // Only the first call has any effect.
        if (isAlreadyDoFirstComming) return
        isAlreadyDoFirstComming = true
        this.chatHandlerMsgCallback = chatHandlerMsgCallback
        this.viewManager=viewManager;
        // Null queues the "inliving" entry, because ifAddFirstChat is still true.
        addMessageToPool(null) // 显示法律警告

        // The timer task is created 1000 ms later, so messages that arrive in that second wait in
        // the pool.
        BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS,1000,null, { l ->
            ifFinishFirstWarn = true
            creatTimerTask()
        })

        // The cap is set here, before the delayed task exists. SDK 25 gives 20, and SDK 23 or
        // below gives 12.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            POOLMaxNum = 30
        } else if (android.os.Build.VERSION.SDK_INT > 23 && android.os.Build.VERSION.SDK_INT < 26) {
            POOLMaxNum = 20
        } else if (android.os.Build.VERSION.SDK_INT <= 23) {
            POOLMaxNum = 12
        }
    }


}
