/*
 * Turns a ChatInfo carrying PersonConfigs into a clickable card that, when tapped, posts a
 * ChatEvent on the default EventBus with the config's show type, reply messages and a one-entry
 * options list. render rebuilds personConfigs and listOptions on every bind, but the click
 * subscription is created only on the first bind. Because the subscriber reads those properties
 * when it fires, later binds change what a tap posts.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.PersonConfigs
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class PersonServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cl: ConstraintLayout = itemView.findViewById(R.id.root)
    var personConfigs: PersonConfigs? = null
    var listOptions: MutableList<Options>? = ArrayList<Options>()
    private var clickBound = false
    fun render(chatInfo: ChatInfo<Any>) {
        // clickBound guards against stacking another click subscription each time the holder
        // is rebound.
        val isRun = !clickBound
        personConfigs = chatInfo.dada as PersonConfigs?
        listOptions = ArrayList<Options>()
        // Requires dada to be a non-null PersonConfigs, since the !! throws otherwise; the list
        // always holds exactly this one Options.
        listOptions?.add(
            Options(
                0,
                0,
                personConfigs!!.showType,
                1,
                personConfigs!!.optionsValue,
                null
            )
        )
        if (isRun) {
            RxView.clicks(cl)
                .throttleFirst(2100, TimeUnit.MILLISECONDS)
                .subscribe {
                    EventBus.getDefault()
                        .post(
                            ChatEvent(
                                Dialogue(
                                    0, 2,
                                    personConfigs!!.showType, null, personConfigs!!.replyMsgs, listOptions
                                ), null, -1
                            )
                        )
                }
            clickBound = true
        }
        chatInfo.runFirst = false
    }

}
