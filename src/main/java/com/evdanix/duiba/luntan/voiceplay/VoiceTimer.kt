/*
 * Runs update on the main thread every periodMs, with the first call after one full period. Errors
 * go to TimerErrorLogger, and disposing the returned handle stops the updates.
 */
package com.evdanix.duiba.luntan.voiceplay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

fun schedulePeriodic(periodMs: Long, update: () -> Unit): Disposable {
    return Observable.interval(periodMs, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer<Long> { update() }, TimerErrorLogger)
}
