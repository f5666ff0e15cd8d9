/*
 * Reads the app's own manifest meta-data and reports whether the boolean entry
 * lunTanNeadDianTaiGiftGiving is true.
 */
package app.gift

import android.content.Context
import android.content.pm.PackageManager

import com.tencent.mars.xlog.Log

/**
 * @description 礼物系统配置
 **/

class GiftGivingConfig {

    fun isGiftGivingEnabled(context: Context): Boolean {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaDatas = applicationInfo.metaData


        // A manifest with no meta-data gives a null bundle, and a missing key gives the default,
        // so both cases end as false.
        val lunTanNeadDianTaiGiftGiving = metaDatas?.getBoolean("lunTanNeadDianTaiGiftGiving", false) ?: false
        Log.d("GiftGivingConfig","metaDatas =  "+metaDatas?.toString())

        if (lunTanNeadDianTaiGiftGiving) {
            return true
        }

        return false
    }

}
