/*
 * Renders a card with two tappable text views over a PersonConfigs and turns each tap into a
 * ChatEvent posted on the default EventBus. render refreshes personConfigs on every bind, but the
 * two click subscriptions are created only on the holder's first bind. They read personConfigs
 * when they fire, so they act on the most recently bound config. Taps while personConfigs is null
 * post nothing.
 */
package com.example.duia_customerService.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.ReplyMsgs
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Binds a two-button card for a ChatInfo: tv1 posts the side reply, tv2 posts the config's
 * replies with one option.
 */
class PersonServiceSecondHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tv1: TextView = itemView.findViewById(R.id.tv1)
    val tv2: TextView = itemView.findViewById(R.id.tv2)
    var personConfigs: PersonConfigs? = null
    private var clicksBound = false
    fun render(chatInfo: ChatInfo<Any>) {
        val isRun = chatInfo.runFirst
        personConfigs = chatInfo.dada as PersonConfigs?
        tv1.text = personConfigs?.buttonSideMsg ?: "请联系我"
        if (!clicksBound) {
            RxView.clicks(tv1)
                .throttleFirst(2100, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (personConfigs != null) {
                        var items: List<ReplyMsgs>
                        items = ArrayList<ReplyMsgs>()
                        // each entry is appended to the list, so all of them are sent
                        personConfigs!!.buttonSideReplyMsgs.forEach {
                            // List plus element returns a new list, so items is reassigned each
                            // time; each string becomes a ReplyMsgs(0, it, 0, 1), so two side
                            // replies give a two-element list.
                            items = items + ReplyMsgs(0, it, 0, 1)
                        }
                        EventBus.getDefault()
                            .post(
                                ChatEvent(
                                    Dialogue(
                                        0,
                                        2,
                                        111,
                                        null,
                                        items,
                                        null
                                    ),
                                    null,
                                    -2
                                )
                            )
                    }
                }
            // Unlike tv1, this posts the config's own replyMsgs and builds a fresh single Options
            // on each tap from the config's showType and optionsValue; the event's last argument
            // is -1 rather than -2.
            RxView.clicks(tv2)
                .throttleFirst(2100, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (personConfigs != null) {
                        EventBus.getDefault()
                            .post(
                                ChatEvent(
                                    Dialogue(
                                        0, 2,
                                        personConfigs!!.showType,
                                        null,
                                        personConfigs!!.replyMsgs,
                                        mutableListOf(

                                            Options(
                                                0,
                                                0,
                                                personConfigs!!.showType,
                                                0,
                                                personConfigs!!.optionsValue,
                                                null
                                            )
                                        )
                                    ),
                                    null,
                                    -1
                                )
                            )
                    }
                }
            // Set after both subscriptions, so each view is wired exactly once per holder.
            clicksBound = true
            // Cleared only on the holder's first bind, since it sits inside the clicksBound check;
            // later binds leave the item's runFirst untouched.
            chatInfo.runFirst = false
        }
    }

}
