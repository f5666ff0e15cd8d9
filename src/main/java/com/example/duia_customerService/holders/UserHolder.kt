/*
 * Binds one user chat message into a row: it loads the user's avatar into a circular image with a
 * placeholder and sets the message text. It tells the text view through setFirstRun whether this
 * is the message's first render, then clears runFirst on the ChatInfo so later rebinds pass false.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.utils.PicUrlUtils
import com.example.duia_customerService.utils.TextView
import de.hdodenhof.circleimageview.CircleImageView
import app.facade.UserInfoHelper

class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private val info = itemView.findViewById<TextView>(R.id.user_text)
    private val icon = itemView.findViewById<CircleImageView>(R.id.user_icon)
    fun render(chatInfo: ChatInfo<Any>){
        Glide.with(itemView.context).load(PicUrlUtils.getPicUrl(UserInfoHelper.getUserPic2())).centerCrop().placeholder(R.drawable.customerservice_user_def).into(icon)
        if (chatInfo.runFirst){
            info.setFirstRun(true)
            // The payload in dada must be a CharSequence, otherwise the cast throws
            // ClassCastException.
            info.text = chatInfo.dada as CharSequence
            chatInfo.runFirst = false
        }else{
            info.setFirstRun(false)
            info.text = chatInfo.dada as CharSequence
        }
    }
}
