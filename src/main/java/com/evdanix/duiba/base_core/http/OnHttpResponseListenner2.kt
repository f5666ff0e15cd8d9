/*
 * Extends OnHttpResponseListenner with a callback receiving the subscription's Disposable.
 */
package com.evdanix.duiba.base_core.http

import io.reactivex.disposables.Disposable

interface OnHttpResponseListenner2<T> : OnHttpResponseListenner<T> {
    fun onSubscribe(disposable: Disposable)
}
