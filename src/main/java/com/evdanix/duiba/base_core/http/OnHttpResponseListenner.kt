package com.evdanix.duiba.base_core.http

/**
 * What a forum request hands back to its caller: the content on success, or the content known (the cached
 * answer, or null) and the Throwable on failure (see ApiObserver for how a failure is marked).
 */
interface OnHttpResponseListenner<T> {
    fun onSuccsess(t: T?)

    fun onFailure(t: T?, e: Throwable)
}
