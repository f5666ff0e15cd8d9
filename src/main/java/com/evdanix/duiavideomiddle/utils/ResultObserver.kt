package com.evdanix.duiavideomiddle.utils

import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observes one course-server call: state 0 with data goes to onSuccess; any other state, an empty answer or
 * a failed request goes to onFail.
 */
abstract class ResultObserver<T> : Observer<BaseModle<T>> {
    abstract fun onSuccess(t: T)

    /** Callers that take the failure in onError override that instead. */
    open fun onFail(t: Throwable) {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(model: BaseModle<T>) {
        val data = model.resInfo
        if (model.state == 0 && data != null) {
            onSuccess(data)
        } else {
            onFail(IllegalStateException(model.stateInfo ?: "state ${model.state}"))
        }
    }

    override fun onError(e: Throwable) {
        onFail(e)
    }

    override fun onComplete() {}
}
