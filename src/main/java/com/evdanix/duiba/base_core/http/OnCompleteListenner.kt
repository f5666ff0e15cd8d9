package com.evdanix.duiba.base_core.http

/**
 * Told once a forum load is over, with what it loaded (null when nothing could be loaded).
 */
interface OnCompleteListenner<T> {
    fun onComplete(t: T)
}
