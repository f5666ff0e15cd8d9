/*
 * Shows a reply without an avatar, animating a typing label for about a second the first time an
 * item is bound and showing the text directly on later binds. A background Timer posts numbered
 * steps every 250 ms to mHandler, which applies them to the views on the thread that created the
 * holder.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import java.util.Timer
import java.util.TimerTask

class ReplyMsgsNoIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var info = itemView.findViewById<TextView>(R.id.teacher_text)
    private var load = itemView.findViewById<TextView>(R.id.teacher_loading)

    private var indexText = 0
    private var inputStr = listOf(
        "正在输入...",
        "正在输入", "正在输入.", "正在输入.."
    )

    private var s: String? = ""
    private var timer: Timer? = null
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> load.text = inputStr[indexText % inputStr.size]
                else -> {
                    load.visibility = View.GONE
                    info.visibility = View.VISIBLE
                    info.text = s
                }
            }
        }
    }

    fun render(chatInfo: ChatInfo<Any>) {
        timer?.cancel()
        // With no bind id on the messages, stale work is cleared here instead: the old timer is
        // cancelled and any queued step messages are dropped, so a recycled holder does not show
        // the previous item's text.
        mHandler.removeCallbacksAndMessages(null)
        load.visibility = View.GONE
        info.visibility = View.GONE
        val isRun = chatInfo.runFirst
        if (isRun) {
            s = chatInfo.dada as String?
            var time = 0
            val timer = Timer()
            this.timer = timer
            load.visibility = View.VISIBLE
            // The first delay is 0 and the period 250 ms: ticks one to four cycle the label
            // through indexText modulo 4, and tick five shows s and stops the timer.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    if (time < 4) {
                        val message = Message()
                        message.what = 0
                        indexText++
                        mHandler.sendMessage(message)
                        time++
                    } else {
                        val message = Message()
                        message.what = 1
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
