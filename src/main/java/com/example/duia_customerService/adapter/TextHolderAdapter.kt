/*
 * Lists a set of text options as tappable rows, and a tap posts a ChatEvent on the default
 * EventBus and marks the option as clicked. addData replaces the whole set. The isClicked flag on
 * each Options object is what lets a row keep its clicked background when it is bound again.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TextHolderAdapter( var context: Context) : RecyclerView.Adapter<TextHolderAdapter.ViewHolder>(){

    private val list = mutableListOf<Options>()
    /**
     * Copies the given options into the adapter's own list, so later changes to the caller's list
     * do not show here.
     */
    fun addData(optionList: List<Options>){
        list.clear()
        list.addAll(optionList)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val options = list[position]
        holder.tv.text = options.option.title
        // dialogue is read and asserted non-null at bind time, so an option with a null dialogue
        // throws here before any tap.
        val dialogue = options.dialogue!!
        val userMsg = options.option.userMsg
        val id = options.id
        // This picks rec1 for options already tapped and rec2 for the rest, so a recycled row
        // takes the right look from the data.
        holder.cl.setBackgroundResource(if(options.isClicked) R.drawable.customerservice_bg_rec1 else R.drawable.customerservice_bg_rec2)

        // Ignore repeated taps within 2.1 s
        RxView.clicks(holder.cl).throttleFirst(2100L,TimeUnit.MILLISECONDS)
            .subscribe {
                // The trailing 1 is a value that TextIconHolderAdapter's clicks do not pass, so
                // the two adapters' events differ in that argument.
                EventBus.getDefault().post(ChatEvent(dialogue, userMsg, id,1))
                holder.cl.setBackgroundColor(Color.parseColor("#FFF5F5"))
                // Setting the flag on the shared Options object makes the next bind choose the
                // clicked drawable instead of the solid colour set just above.
                options.isClicked = true
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.customerservice_item_text_child,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tv : TextView = view.findViewById(R.id.tv)
        val cl : ConstraintLayout = view.findViewById(R.id.cl)
    }
}
