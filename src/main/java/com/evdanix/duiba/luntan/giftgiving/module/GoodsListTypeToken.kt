/*
 * Gives Gson the full generic response type, used when reading the cached goods list.
 */
package com.evdanix.duiba.luntan.giftgiving.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.google.gson.reflect.TypeToken

class  GoodsListTypeToken : TypeToken<BaseModle<List<GoodsDetail>>>() {
}
