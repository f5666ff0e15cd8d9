/*
 * Extension that lets a Disposable add itself to a CompositeDisposable, so one dispose call clears
 * the whole group.
 */
package com.example.duia_customerService.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addComposite(compositeDisposable:CompositeDisposable){
    compositeDisposable.add(this)
}
