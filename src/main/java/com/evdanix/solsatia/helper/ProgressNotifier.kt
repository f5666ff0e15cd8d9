/*
 * Keeps one process-wide listener and the latest progress value; notifyProgress stores the value,
 * then forwards it to the callback, which setCallback must install first.
 */
package com.evdanix.solsatia.helper

import kotlin.LazyThreadSafetyMode

class ProgressNotifier {
    private lateinit var block: (progress: Int) -> Unit
    /**
     * Last value passed to notifyProgress, returned by getProgress.
     */
    private var progress: Int = 0

    companion object {
        val instance: ProgressNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProgressNotifier() }
    }

    /**
     * Throws if setCallback never ran.
     */
    fun notifyProgress(progress: Int) {
        this.progress = progress
        block(progress)
    }

    fun setCallback(block: (progress: Int) -> Unit) {
        this.block = block
    }

    fun getProgress() = progress
}
