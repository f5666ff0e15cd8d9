/*
 * Shows a teacher's avatar and reply, and on an item's first bind plays a short typing animation
 * before revealing the text. A java.util.Timer ticks on a background thread every 250 ms and hands
 * each step to mHandler, which updates the views on the thread that created the holder. bindId
 * stamps every message, so ticks from an earlier binding are ignored once the holder has been
 * rebound.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.utils.getPicHost
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Timer
import java.util.TimerTask

/**
 * 老师回答
 * 有头像
 */
class ReplyMsgsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var icon = itemView.findViewById<CircleImageView>(R.id.teacher_icon)
    private var info = itemView.findViewById<TextView>(R.id.teacher_text)
    private var load = itemView.findViewById<TextView>(R.id.teacher_loading)
    private var indexText = 0
    private var inputStr = listOf(
        "正在输入...",
        "正在输入", "正在输入.", "正在输入.."
    )
    private var s = ""
    private var timerRef: Timer? = null
    private var bindId = 0
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages queued by a cancelled timer from a previous binding carry an older id and
            // are discarded here.
            if (msg.arg1 != bindId) return
            when (msg.what) {
                // indexText keeps growing across ticks and binds, so the modulo wraps it onto the
                // four labels; for example, 6 gives index 2.
                0 -> load.text = inputStr[indexText % inputStr.size]
                else -> {
                    load.visibility = View.GONE
                    info.visibility = View.VISIBLE
                    info.text = s
                }
            }
        }
    }

    fun render(chatInfo: ChatInfo<Any>, teacherUrl: String?) {
        Glide.with(itemView.context)
            .load(getPicHost() + teacherUrl)
            .centerCrop()
            .placeholder(R.drawable.customerservice_teacher_def)
            .into(icon)
        load.visibility = View.GONE
        info.visibility = View.GONE
        // Stops a still-running animation from a previous binding before a new one starts.
        timerRef?.cancel()
        bindId++
        val isRun = chatInfo.runFirst
        if (isRun) {
            s = chatInfo.dada as String
            var time = 0
            val timer = Timer()
            timerRef = timer
            val id = bindId
            load.visibility = View.VISIBLE
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Four ticks at 0, 250, 500 and 750 ms update the typing label; the fifth, at
                    // about 1000 ms, reveals the text and cancels the timer.
                    if (time < 4) {
                        val message = Message()
                        message.what = 0
                        message.arg1 = id
                        indexText++
                        mHandler.sendMessage(message)
                        time++
                    } else {
                        val message = Message()
                        message.what = 1
                        message.arg1 = id
                        mHandler.sendMessage(message)
                        timer.cancel()
                    }
                }
            }, 0, 250)
            chatInfo.runFirst = false

        } else {
            load.visibility = View.GONE
            info.visibility = View.VISIBLE
            info.text = chatInfo.dada as CharSequence?
        }
    }

}
