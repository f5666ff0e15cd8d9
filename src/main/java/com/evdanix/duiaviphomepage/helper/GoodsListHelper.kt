/*
 * Opens the goods list for a SKU only after the host-injected check in VipHomePageHelper reports
 * it available. Otherwise it shows a toast instead of navigating.
 */
package com.evdanix.duiaviphomepage.helper

import android.content.Context
import com.evdanix.tool_core.helper.ToastUtils2
import pay.freelogin.WapJumpUtils

/**
 * 商品列表页跳转
 */
object GoodsListHelper {
    @JvmField val instance = this


    private val goodsListRoute = "goods_list"

    fun getGoodsListRoute()=goodsListRoute


    /**
     * 跳转到goods_list
     * @param context Context?
     * @param skuId Long
     */
    fun jumpToGoodsList(context: Context?,skuId: Long) {
        // The availability check is delegated to the function injected through
        // VipHomePageHelper.init, so calling this before init throws
        // UninitializedPropertyAccessException. The callback decides between navigating and
        // showing a toast.
        VipHomePageHelper.customFunBySkuId.invoke(skuId, "bb", GoodsListJumpCallback(context, skuId))
    }

    /**
     * 改变sku 跳转商品的回调
     */
    private class GoodsListJumpCallback(private val context: Context?, private val skuId: Long) :
        (Boolean) -> Unit {
        override fun invoke(available: Boolean) {
            if (available) {
                WapJumpUtils.jumpToGoodsList(context, skuId.toInt(), getGoodsListRoute())
            }else{
                ToastUtils2.showMessage("当前学科未开通商品功能，切换到其他学科看看吧")
            }
        }
    }


}
