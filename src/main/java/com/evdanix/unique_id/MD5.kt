package com.evdanix.unique_id

/** The MD5 of the text as 32 lower-case hex digits. */
fun String.MD5(): String = FileUtils.getMD5(this)
