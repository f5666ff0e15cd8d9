package com.evdanix.duiba.base_core.api.fresco

import android.content.Context
import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The image-loading calls the forum makes through FrescoApi.
 */
interface IFrescoApi {
    fun initialize(context: Context)

    fun getUriByNetUrl(url: String): Uri

    fun getUriByRes(res: Int): Uri

    fun setImageURI(simpleDraweeView: SimpleDraweeView, uri: Uri)
}
