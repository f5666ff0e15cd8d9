/*
 * Checks through the Android package manager whether a sharing client is installed, and shows a
 * short toast when it is not. The array overload only reports, while the single-name overload also
 * returns the result.
 */
package com.evdanix.lorlevia.utils.share

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.Toast
import com.mob.MobSDK

object ShareInstallUtils {

    /**
     * 客户端是否安装
     */
    fun isValidClient(akp : Array<String>) {
        var mPkgInfo: PackageInfo? = null
        // Stops at the first package that resolves. A failed lookup is swallowed, so the scan
        // moves on to the next candidate.
        for (i in akp.indices) {
            try {
                mPkgInfo = MobSDK.getContext().packageManager.getPackageInfo(
                        akp[i], PackageManager.GET_SIGNATURES)
                if (mPkgInfo != null) {
                    break
                }
            } catch (e: Throwable) {

            }

        }
        //没有找到可用的客户端
        if (mPkgInfo == null) {
                Toast.makeText(MobSDK.getContext(), "client is not install or version low",Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 客户端是否安装
     */
    fun isValidClient(akp : String?) : Boolean {
        // A missing package and a null name (through !!) both end in the catch, which gives a
        // toast and false.
        return try {
                val mPkgInfo: PackageInfo = MobSDK.getContext().packageManager.getPackageInfo(
                        akp!!, PackageManager.GET_SIGNATURES
                )
                true
             } catch (th : Throwable) {
                 Toast.makeText(MobSDK.getContext(), "client is not install or version low",Toast.LENGTH_SHORT).show()
                 false
             }
    }
}
