/*
 * Declares the model contract for redeeming a commodity and fetching share-task points, with each
 * result reported through MVPModelCallbacks.
 */
package com.evdanix.integral.dialog.model

import com.evdanix.integral.entity.IntegraCommdityEntity
import com.evdanix.tool_core.net.MVPModelCallbacks

interface IntegralDM {
    fun commodityExchange(commodityId:Long,skuId:Int,getType:Int,getTypeValue:Int,callbacks: MVPModelCallbacks<IntegraCommdityEntity>)

    fun getShareTaskIntegral(callbacks: MVPModelCallbacks<Int>)


}
