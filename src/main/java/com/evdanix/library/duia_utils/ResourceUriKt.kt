package com.evdanix.library.duia_utils

import android.net.Uri

/** The image Uri of this drawable resource id (res:///id), as ImageUtils.getResourceUri gives it. */
fun Int.getResourceUri(): Uri = ImageUtils.getResourceUri(this)
