/*
 * Binds a chat entry whose payload is a list of options as an image card with a title taken from
 * the first option. Tapping the root layout hands the first option's href and the entNumber given
 * to render to the global jump callback's mini-program entry. The views are looked up once in the
 * constructor. Each render builds a rounded-corner Glide request that uses the join placeholder
 * for both loading and error.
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

class JoinHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //    内容显示图片
    private val img: ImageView
    private val cl:ConstraintLayout
    private val tv:TextView

    init {
        img = itemView.findViewById(R.id.image_join)
        cl = itemView.findViewById(R.id.root)
        tv = itemView.findViewById(R.id.tv)
    }

    /**
     * entNumber is only forwarded unchanged to jumMiniProgram when the card is tapped.
     */
    fun render(chatInfo: ChatInfo<Any>,entNumber:Int){
        val context = itemView.context
        // Converts 6dp to pixels for the corner radius, with all four corners rounded before the
        // center crop.
        val radius = DensityUtil.dip2px(itemView.context, 6f)
        val transform = RoundedCornersTransform(context,radius)
        transform.setNeedCorner(true,true,true,true)
        val options = RequestOptions()
        options.error(R.drawable.customerservice_zhanweitu_join)
        options.placeholder(R.drawable.customerservice_zhanweitu_join)
        options.transforms(transform, CenterCrop())
        // The payload must be a non-empty List of Options; only element 0 supplies the image, href
        // and title.
        val list = chatInfo.dada as List<Options>
        Glide.with(itemView.context)
            .load(list[0].option.img)
            .apply(options)
            .into(img)
        // The first tap passes and later taps within 2100 ms are dropped, so a fast double tap
        // launches the target once; a null jumCallBack makes the tap do nothing.
        RxView.clicks(cl)
            .throttleFirst(2100L, TimeUnit.MILLISECONDS)
            .subscribe (object :BoolResultConsumer<Any>{
                override fun accept(t: Any?) {
                    CustomerService.jumCallBack?.jumMiniProgram(itemView.context,list[0].option.href,entNumber)
                }
            })
        tv.text = list[0].option.title
    }


}
