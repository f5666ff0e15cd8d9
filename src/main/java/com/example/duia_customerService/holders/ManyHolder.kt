/*
 * Renders a grouped chat entry whose payload is a list of options. The first option becomes a
 * header card with a rounded image and a title, and tapping it posts a ChatEvent on the default
 * EventBus. The remaining options go to a nested three-column grid backed by
 * TextIconHolderAdapter, which is created once in the constructor together with the view lookups.
 * The grid is hidden when the list holds only the header option.
 */
package com.example.duia_customerService.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import functions.BoolResultConsumer
import java.util.concurrent.TimeUnit

class ManyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val recyclerView: RecyclerView
    private val textIconHolderAdapter:TextIconHolderAdapter
    private val cl:ConstraintLayout

    //    图标
    private val img:ImageView
    //    标题
    private val tv:TextView


    init {
        recyclerView = itemView.findViewById(R.id.recyclerview)
        // Lays out the nested options three per row, so five trailing options fill two rows (3 +
        // 2).
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
        textIconHolderAdapter = TextIconHolderAdapter(itemView.context)
        recyclerView.adapter = textIconHolderAdapter
        cl = itemView.findViewById(R.id.cl)
        img = itemView.findViewById(R.id.image)
        tv = itemView.findViewById(R.id.tv)
    }

    fun render(chatInfo: ChatInfo<Any>){
        val context = itemView.context
        val radius = DensityUtil.dip2px(itemView.context, 6f)
        val transform = RoundedCornersTransform(context,radius)
        transform.setNeedCorner(true,true,true,true)
        val options = RequestOptions()
        options.error(R.drawable.customerservice_zhanweitu_h5)
        options.placeholder(R.drawable.customerservice_zhanweitu_h5)
        options.transforms(transform, CenterCrop())
        // The payload must be a non-empty List of Options; element 0 is the header and any others
        // are grid items.
        val dada = chatInfo.dada as List<Options>
        tv.text = dada[0].option.title
        Glide.with(itemView.context)
            .load(dada[0].option.img)
            .apply(options)
            .into(img)
        // Taps within 2100 ms of the last accepted tap are dropped, so one quick double tap posts
        // a single event.
        RxView.clicks(cl)
            .throttleFirst(2100L, TimeUnit.MILLISECONDS)
            .subscribe (object :BoolResultConsumer<Any>{
                override fun accept(t: Any?) {
                    // The header option's dialogue must be non-null or the !! throws; its userMsg
                    // and id fill the event, and type keeps its default of 2.
                    EventBus.getDefault().post(ChatEvent(dada[0].dialogue!!,dada[0].option.userMsg,
                        dada[0].id))

                }
            })
        // Example: with four options, subList(1, 4) hands options 1 to 3 to the grid; with one
        // option the grid is hidden and the adapter gets nothing.
        if (dada.size>1){
            recyclerView.visibility = View.VISIBLE
            val list = dada.subList(1, dada.size)
            textIconHolderAdapter.addData(list)
        } else {
            recyclerView.visibility = View.GONE
        }
    }

}
