/*
 * Holds the attached view until onDetach, which disposes the shared subscriptions; a disposed
 * composite immediately disposes anything added to it afterwards.
 */
package com.example.duia_customerService.base

import io.reactivex.disposables.CompositeDisposable

open class BasicPresenter<V : IView>(val compositeDisposable: CompositeDisposable) : IPresenter<V> {
    var mAttachedView: V? = null

    override fun onAttach(view: V) {
        mAttachedView = view

    }

    override fun onDetach() {
        compositeDisposable?.dispose()
        mAttachedView = null

    }
}
