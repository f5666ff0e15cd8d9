/*
 * Inflates a layout holding a poster banner into this LinearLayout, then shows or hides that
 * banner based on a poster request. The init block inflates the layout and looks up the banner.
 * loadPosters, called afterwards, requests posters and makes the banner visible with the result
 * only when the list is non-empty.
 */
package com.evdanix.lorlevia.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evdanix.lorlevia.R
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.posters.utils.PosterManager
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2

/**
 * 首页悬浮框
 */
class HomeBannerFloatView constructor(context: Context
                                                    , skuId:Long):LinearLayout(context, null, 0) {

    var view: View? = null
    private var bannerView: PosterBannerView? = null
    private val hostContext = context
    /**
     * 通过请求 判断是否显示
     */
    fun loadPosters(){
        // Every banner access uses ?., so a layout without that id leaves these callbacks doing
        // nothing.
        PosterManager.requestPosters(AppContext.getApplication(),"0",2, {
            if (CommonUtils2.isNotEmpty(it)) {
                bannerView?.visibility = View.VISIBLE
                bannerView?.setPosters((it as MutableList<PosterBean>?)!!)
            } else {
                bannerView?.visibility = View.GONE
            }
        },{
            // The second callback hides the banner as well, the same as an empty result.
            bannerView?.visibility = View.GONE
        })
    }
    init {
        view = LayoutInflater.from(context).inflate(R.layout.lorlevia_hbanner_floatview, null)
        addView(view)
        bannerView = view?.findViewById<PosterBannerView>(R.id.app_hfloat_window_iv)
    }


}
