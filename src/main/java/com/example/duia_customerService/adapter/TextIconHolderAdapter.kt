/*
 * Shows options as a row of image tiles with short captions, and tapping a tile posts a ChatEvent
 * on the default EventBus. Each bind builds a Glide request with rounded corners and a
 * placeholder, loads the option's image into the tile, and subscribes a throttled click handler.
 * addData swaps in the caller's list and refreshes all tiles.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TextIconHolderAdapter(var context: Context) : RecyclerView.Adapter<TextIconHolderAdapter.ViewHolder>() {
    /**
     * This holds whatever list addData was last given, not a copy.
     */
    private var list : List<Options> = arrayListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The 6 dp radius is converted to pixels for this device, and all four corners are
        // rounded.
        val transform= RoundedCornersTransform(context, DensityUtil.dip2px(context,6f))
        transform.setNeedCorner(true,true,true,true)
        // The same drawable covers both loading and failure. The rounded transform comes before
        // CenterCrop in the call.
        val options= RequestOptions()
            .error(R.drawable.customerservice_zhanweitu)
            .placeholder(R.drawable.customerservice_zhanweitu)
            .transforms(transform, CenterCrop())
        val options4 = list[position]
        // Titles longer than five characters are cut to five
        if(options4.option.title.length>5) holder.tv.text = options4.option.title.substring(0,5)
        else holder.tv.text = options4.option.title
        val imgUrl = options4.option.img

        Glide.with(context)
            .load(imgUrl)
            .apply(options)
            .into(holder.img)

        // An option with a null dialogue throws here during bind.
        val dialogue = options4.dialogue!!
        val userMsg = options4.option.userMsg
        val id = options4.id

        // Clicks are throttled to one per 2.1 s, and unlike TextHolderAdapter, no clicked state is
        // kept or changed.
        RxView.clicks(holder.cl).throttleFirst(2100L,TimeUnit.MILLISECONDS)
            .subscribe {
                EventBus.getDefault().post(ChatEvent(dialogue, userMsg, id))
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.customerservice_item_picture_icon,parent,false)
        return ViewHolder(view)
    }

    fun addData(optionList: List<Options>){
        // The caller's list is stored by reference, so later changes the caller makes to it appear
        // here, but only after the next notify.
        list = optionList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tv : TextView = view.findViewById(R.id.tv)
        val img : ImageView = view.findViewById(R.id.image)
        val cl : ConstraintLayout = view.findViewById(R.id.cl)
    }
}
