/*
 * Shows a teacher's WeChat card message, with a short typing animation the first time the message
 * is rendered. On first render a Timer ticks every 250 ms on a background thread and posts
 * messages to mHandler. The handler cycles the typing text for four ticks, then hides it and shows
 * the card with the teacher message and sales name; later renders show the card at once. Clicking
 * the card calls AcqService.gatherAcqLink, and only its error callback asks
 * CustomerService.jumCallBack to run jumStudyMiniProgram with the card's path and originalId.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.duia_customerService.CustomerService
import com.example.duia_customerService.R
import com.example.duia_customerService.acq.AcqService
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class WeChatTeacherHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private var cl = itemView.findViewById<ConstraintLayout>(R.id.cl)
    private var img = itemView.findViewById<CircleImageView>(R.id.wechat_teacher_icon)
    private var info = itemView.findViewById<TextView>(R.id.tv_teacher_info)
    private var name = itemView.findViewById<TextView>(R.id.tv_teacher_name)
    private var load = itemView.findViewById<TextView>(R.id.teacher_loading)
    internal var weChatCardBean: WeChatCardBean? = null
    private var weChatInfoBean: WeChatInfoBean? = null
    /**
     * A holder-level counter that is never reset, so each animation continues cycling from where
     * the previous one stopped.
     */
    private var indexText = 0
    private var inputStr = listOf("正在输入...","正在输入","正在输入.","正在输入..")

    init {
        // Only the first click in each 2.1 s window is handled, and nothing happens until render
        // has set weChatCardBean.
        RxView.clicks(cl).throttleFirst(2100, TimeUnit.MILLISECONDS).subscribe {
            weChatCardBean?.let { bean->
                AcqService.gatherAcqLink(CustomerService.skuId,CustomerService.position?:"",CustomerService.scene?:"",false, object : AcqService.GatherAcqImpl {
                    override fun gatherAcqError(urlErrorMsg: String?) {
                        CustomerService.jumCallBack?.jumStudyMiniProgram(itemView.context,bean.path,bean.originalId)
                    }
                })
            }
        }
    }

    fun render(chatInfo: ChatInfo<Any>,weChatInfoBean: WeChatInfoBean?){
        this.weChatInfoBean = weChatInfoBean
        // The payload must be a WeChatCardBean, otherwise the cast throws ClassCastException.
        this.weChatCardBean = chatInfo.dada as WeChatCardBean
        //设置头像
        Glide.with(itemView.context).load(weChatInfoBean?.salesHeadImg).centerCrop().placeholder(R.drawable.customerservice_teacher_def).into(img)
        // Both views are hidden first so a recycled holder does not keep showing the previous
        // message's state.
        load.visibility = View.GONE
        cl.visibility = View.GONE
        if (chatInfo.runFirst) {
            val task = Timer()
            var time = 0
            load.visibility = View.VISIBLE
            // With delay 0 and period 250 ms, ticks at 0, 250, 500 and 750 ms send what=0. The
            // tick at 1000 ms sends what=1 and cancels the timer, so the card appears about one
            // second after the first render.
            task.schedule(object : TimerTask() {
                override fun run() {
                    if (time < 4) {
                        // run executes on the Timer's thread, so the UI change is passed to
                        // mHandler instead of touching views here.
                        val message = Message()
                        message.what = 0
                        indexText++
                        time++
                        mHandler.sendMessage(message)
                    } else {
                        val message = Message()
                        message.what = 1
                        mHandler.sendMessage(message)
                        task.cancel()
                    }
                }
            }, 0, 250)
            // Clearing the flag makes later binds of the same message take the else branch and
            // skip the animation.
            chatInfo.runFirst = false
        } else {
            load.visibility = View.GONE
            cl.visibility = View.VISIBLE
            info.text = weChatCardBean?.teacherCsMsg
            name.text = weChatInfoBean?.salesName
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the holder. It reads
     * weChatCardBean when each message is handled, so a rebind during the animation shows the
     * newer bean.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0->{
                    // Taking the index modulo the list size keeps it in range. For example,
                    // indexText 5 gives 5 % 4 = 1.
                    load.text = inputStr[indexText%inputStr.size]
                }
                else->{
                    load.visibility = View.GONE
                    cl.visibility = View.VISIBLE
                    info.text = weChatCardBean?.teacherCsMsg
                    name.text = weChatInfoBean?.salesName
                }
            }
        }
    }
}
