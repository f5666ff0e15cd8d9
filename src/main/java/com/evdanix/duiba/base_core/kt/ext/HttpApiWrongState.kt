package com.evdanix.duiba.base_core.kt.ext

import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import java.util.Collections
import java.util.WeakHashMap

/**
 * Why a forum request failed, as ApiObserver marks the Throwable it hands on: the server's state was not success,
 * the answer had no content, there was no network, or anything else.
 */
object HttpApiWrongState {
    const val FAILURE_CAUSE_WRONGSTATE = 1
    const val FAILURE_CAUSE_NO_INFO = 2
    const val FAILURE_CAUSE_NO_NET = 3
    const val FAILURE_CAUSE_OHTHER = 4
}

private val failureCauses: MutableMap<Throwable, Int> = Collections.synchronizedMap(WeakHashMap())
private val failedAnswers: MutableMap<Throwable, BaseModleNoinfo> = Collections.synchronizedMap(WeakHashMap())

fun Throwable.setHttpApiFailureCause(cause: Int) {
    failureCauses[this] = cause
}

/** The cause ApiObserver marked, or [HttpApiWrongState.FAILURE_CAUSE_OHTHER] for an unmarked Throwable. */
fun Throwable.getHttpApiFailureCause(): Int = failureCauses[this] ?: HttpApiWrongState.FAILURE_CAUSE_OHTHER

fun Throwable.setBaseModleNoInfo(answer: BaseModleNoinfo) {
    failedAnswers[this] = answer
}

/** The server's answer whose state or content failed the request, if it was one. */
fun Throwable.getBaseModleNoInfo(): BaseModleNoinfo? = failedAnswers[this]

private val listIndexes: MutableMap<Throwable, Int> = Collections.synchronizedMap(WeakHashMap())

/** Marks which list position a failed load belongs to (-1: the list as a whole), as the forum's lists hand errors on. */
fun Throwable.setIndex(index: Int) {
    listIndexes[this] = index
}
