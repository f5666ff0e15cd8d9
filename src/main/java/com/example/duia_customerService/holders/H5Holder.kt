/*
 * Binds a chat entry whose payload is a list of options, showing the first option's image and
 * title and opening its href through the global jump callback when the card is tapped. The
 * constructor looks up the three views once. render then builds a rounded-corner Glide request
 * with a shared placeholder and error drawable and subscribes a throttled click handler to the
 * root layout.
 */
package com.example.duia_customerService.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.CustomerService
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView
import functions.BoolResultConsumer
import java.util.concurrent.TimeUnit

class H5Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //    内容显示图片
    private val img: ImageView
    private val title:TextView
    private val cl:ConstraintLayout

    init {
        img = itemView.findViewById(R.id.image_h5)
        title = itemView.findViewById(R.id.tv_h5)
        cl = itemView.findViewById(R.id.root)
    }

    fun render(chatInfo: ChatInfo<Any>){
        val context = itemView.context
        // Converts 6dp to pixels so the corner radius scales with screen density, and all four
        // corners are rounded.
        val radius = DensityUtil.dip2px(itemView.context, 6f)
        val transform = RoundedCornersTransform(context,radius)
        transform.setNeedCorner(true,true,true,true)
        val options = RequestOptions()
        options.error(R.drawable.customerservice_zhanweitu_h5)
        options.placeholder(R.drawable.customerservice_zhanweitu_h5)
        options.transforms(transform, CenterCrop())
        // render expects dada to be a non-empty List of Options and uses only the first element.
        val list = chatInfo.dada as List<Options>
        Glide.with(itemView.context)
            .load(list[0].option.img)
            .apply(options)
            .into(img)
        title.text = list[0].option.title
        // throttleFirst passes the first tap and drops any further taps within the next 2100 ms,
        // so a quick double tap triggers one jump.
        RxView.clicks(cl)
            .throttleFirst(2100L, TimeUnit.MILLISECONDS)
            .subscribe (object :BoolResultConsumer<Any>{
                override fun accept(t: Any?) {
                    // Nothing happens if jumCallBack is null.
                    CustomerService.jumCallBack?.jumH5(itemView.context,list[0].option.href)
                }
            })
    }


}
